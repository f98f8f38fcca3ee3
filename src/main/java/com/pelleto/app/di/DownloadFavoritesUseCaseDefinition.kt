/*
 * Assembles a DownloadFavoritesUseCase from six other use cases, each resolved by type from the
 * calling Koin scope, so all six must have definitions there.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.player.DownloadFavoritesUseCase
import com.pelleto.app.domain.usecases.player.RemoveOutdatedDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StartDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StopDownloadsUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and DefinitionParameters gives this object the shape of a Koin
 * definition.
 */
object DownloadFavoritesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DownloadFavoritesUseCase> {
    /**
     * Arguments follow the constructor order: connectivity, logged-user and favorite-track use
     * cases, then the start, stop and outdated-removal download ones. The parameters argument is
     * not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DownloadFavoritesUseCase(
        scope.get<IsConnectedUseCase>(),
        scope.get<GetIsLoggedUserUseCase>(),
        scope.get<GetFavoriteTracksUseCase>(),
        scope.get<StartDownloadsUseCase>(),
        scope.get<StopDownloadsUseCase>(),
        scope.get<RemoveOutdatedDownloadsUseCase>()
    )
}
