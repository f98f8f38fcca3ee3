/*
 * Builds a StartDownloadsUseCase for Koin on the ExoDownloader resolved from the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.player.StartDownloadsUseCase
import com.pelleto.app.player.ExoDownloader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StartDownloadsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StartDownloadsUseCase> {
    /**
     * The parameters argument is unused, and a missing ExoDownloader definition makes resolution
     * throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        StartDownloadsUseCase(scope.get<ExoDownloader>())
}
