/*
 * Koin definition that builds GetPromotionsUseCase on top of the MTRepository looked up from the
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.subscriptions.GetPromotionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invocation creates a new use case sharing whatever MTRepository instance Koin returns.
 */
val GetPromotionsUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetPromotionsUseCase(mtRepository = scope.get<MTRepository>()) }
