package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetSubcategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The lambda ignores its parameters; only the registered MTRepository feeds this use case.
 */
val UseCasesModuleProvider_getModule_1_5 = { it: Scope, definitionParameters: DefinitionParameters -> GetSubcategoriesUseCase(mtRepository = it.get<MTRepository>()) }
