/*
 * Builds an IsPremiumUserUseCase for Koin, handing it the UserRepository that the calling scope
 * resolves.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IsPremiumUserUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsPremiumUserUseCase> {
    /**
     * Parameters are ignored, and resolution throws if UserRepository has no definition in the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        IsPremiumUserUseCase(scope.get<UserRepository>())
}
