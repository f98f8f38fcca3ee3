package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.subscriptions.GetProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Shares the registered MTRepository; if that is a single, products and promotions use one
 * instance.
 */
val UseCasesModuleProvider_getModule_1_52 = { it: Scope, definitionParameters: DefinitionParameters -> GetProductsUseCase(mtRepository = it.get<MTRepository>()) }
