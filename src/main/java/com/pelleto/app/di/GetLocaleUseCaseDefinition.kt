/*
 * Creates a GetLocaleUseCase for Koin on top of the UserRepository resolved from the calling
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.GetLocaleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetLocaleUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetLocaleUseCase> {
    /**
     * The parameters argument is unused, and the repository comes only from scope.get.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetLocaleUseCase(scope.get<UserRepository>())
}
