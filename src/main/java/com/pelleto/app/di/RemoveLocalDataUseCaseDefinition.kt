/*
 * Builds a RemoveLocalDataUseCase for Koin over the MtDataBase instance resolved from the calling
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.usecases.db.RemoveLocalDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoveLocalDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RemoveLocalDataUseCase> {
    /**
     * The use case receives whichever MtDataBase the scope returns, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RemoveLocalDataUseCase(scope.get<MtDataBase>())
}
