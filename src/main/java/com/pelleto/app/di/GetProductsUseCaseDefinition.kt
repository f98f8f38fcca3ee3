/*
 * Koin definition that constructs GetProductsUseCase from the MTRepository resolved in the scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.subscriptions.GetProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolution throws if no MTRepository is bound when the use case is requested.
 */
val GetProductsUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetProductsUseCase(mtRepository = scope.get<MTRepository>()) }
