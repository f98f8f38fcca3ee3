/*
 * Koin definition that builds GetFavoriteTracksUseCase over the MTRepository found in the current
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository goes in through the named parameter repository, so renaming that constructor
 * parameter breaks this call.
 */
val GetFavoriteTracksUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetFavoriteTracksUseCase(repository = scope.get<MTRepository>()) }
