/*
 * Koin definition that builds GetTrackUseCase on the MTRepository resolved from the scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The named argument keeps the call valid if constructor parameters are reordered.
 */
val GetTrackUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetTrackUseCase(mtRepository = scope.get<MTRepository>()) }
