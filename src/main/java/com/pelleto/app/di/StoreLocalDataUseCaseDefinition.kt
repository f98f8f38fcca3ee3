/*
 * Assembles a StoreLocalDataUseCase from five use cases resolved by type from the calling Koin
 * scope: connectivity, logged-user and favorite-track checks, plus the tag and track store steps.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.db.StoreTagsUseCase
import com.pelleto.app.domain.usecases.db.StoreTracksUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreLocalDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StoreLocalDataUseCase> {
    /**
     * Arguments follow the constructor order, and parameters is not read. If any of the five types
     * is undefined in the scope, its lookup throws and no instance is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = StoreLocalDataUseCase(
        scope.get<IsConnectedUseCase>(),
        scope.get<GetIsLoggedUserUseCase>(),
        scope.get<GetFavoriteTracksUseCase>(),
        scope.get<StoreTagsUseCase>(),
        scope.get<StoreTracksUseCase>()
    )
}
