/*
 * Koin definition that constructs GetTracksUseCase from the MTRepository bound in the current
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Passed through the parameter named repository, so renaming that constructor parameter breaks
 * this call.
 */
val GetTracksUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetTracksUseCase(repository = scope.get<MTRepository>()) }
