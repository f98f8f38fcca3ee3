/*
 * Creates a StopDownloadsUseCase for Koin, wiring it to the ExoDownloader resolved in the calling
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.player.StopDownloadsUseCase
import com.pelleto.app.player.ExoDownloader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StopDownloadsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StopDownloadsUseCase> {
    /**
     * Only the scope is consulted, and DefinitionParameters has no effect on what is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        StopDownloadsUseCase(scope.get<ExoDownloader>())
}
