/*
 * Supplies Koin with an EditUserUseCase backed by the UserRepository resolved from the calling
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.EditUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditUserUseCaseDefinition :
    Function2<Scope, DefinitionParameters, EditUserUseCase> {
    /**
     * DefinitionParameters is ignored, and the lookup throws if UserRepository is undefined.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        EditUserUseCase(scope.get<UserRepository>())
}
