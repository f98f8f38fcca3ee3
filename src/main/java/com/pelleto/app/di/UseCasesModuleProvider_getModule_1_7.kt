package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Favorites are read through MTRepository here, not through UserRepository, by this wiring.
 */
val UseCasesModuleProvider_getModule_1_7 = { it: Scope, definitionParameters: DefinitionParameters -> GetFavoriteTracksUseCase(repository = it.get<MTRepository>()) }
