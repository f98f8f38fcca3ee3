/*
 * Builds a StoreTagsUseCase for Koin over the MtDataBase resolved from the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.usecases.db.StoreTagsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreTagsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StoreTagsUseCase> {
    /**
     * DefinitionParameters is ignored, and the database comes only from scope.get.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        StoreTagsUseCase(scope.get<MtDataBase>())
}
