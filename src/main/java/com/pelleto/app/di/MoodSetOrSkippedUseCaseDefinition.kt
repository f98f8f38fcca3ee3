/*
 * Creates a MoodSetOrSkippedUseCase for Koin, wiring it to the UserRepository resolved from the
 * scope argument.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.MoodSetOrSkippedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MoodSetOrSkippedUseCaseDefinition :
    Function2<Scope, DefinitionParameters, MoodSetOrSkippedUseCase> {
    /**
     * Only the scope is consulted, so the DefinitionParameters passed in have no effect on the
     * result.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MoodSetOrSkippedUseCase(scope.get<UserRepository>())
}
