package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes no runtime parameters; anything passed to get() for this type is ignored.
 */
val UseCasesModuleProvider_getModule_1_6 = { it: Scope, definitionParameters: DefinitionParameters -> GetTracksUseCase(repository = it.get<MTRepository>()) }
