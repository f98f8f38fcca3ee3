/*
 * Creates a StoreTracksUseCase for Koin, handing it the MtDataBase resolved in the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.usecases.db.StoreTracksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreTracksUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StoreTracksUseCase> {
    /**
     * The parameters argument is unused, and the lookup throws if MtDataBase has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        StoreTracksUseCase(scope.get<MtDataBase>())
}
