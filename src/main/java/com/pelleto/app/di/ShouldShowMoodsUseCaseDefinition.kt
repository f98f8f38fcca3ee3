/*
 * Produces a ShouldShowMoodsUseCase for Koin, giving it the UserRepository resolved from the
 * calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShouldShowMoodsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ShouldShowMoodsUseCase> {
    /**
     * DefinitionParameters is ignored, and the repository is taken only from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ShouldShowMoodsUseCase(scope.get<UserRepository>())
}
