/*
 * Supplies Koin with a RemoveOutdatedDownloadsUseCase that operates through the ExoDownloader
 * resolved from the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.player.RemoveOutdatedDownloadsUseCase
import com.pelleto.app.player.ExoDownloader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoveOutdatedDownloadsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RemoveOutdatedDownloadsUseCase> {
    /**
     * No DefinitionParameters are read, so the downloader always comes from the scope lookup.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RemoveOutdatedDownloadsUseCase(scope.get<ExoDownloader>())
}
