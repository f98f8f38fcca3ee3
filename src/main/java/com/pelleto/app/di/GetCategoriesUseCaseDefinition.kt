/*
 * Produces a GetCategoriesUseCase for Koin, wiring in the MTRepository found in the scope passed
 * to invoke.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetCategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCategoriesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCategoriesUseCase> {
    /**
     * Nothing is taken from parameters, so callers cannot supply a different repository here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetCategoriesUseCase(scope.get<MTRepository>())
}
