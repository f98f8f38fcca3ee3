/*
 * Creates a ShouldShowMoodsTutorialUseCase for Koin, backed by the UserRepository that the scope
 * passed to invoke resolves.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsTutorialUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShouldShowMoodsTutorialUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ShouldShowMoodsTutorialUseCase> {
    /**
     * Parameters are not read, and if UserRepository has no definition in the scope the lookup
     * throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ShouldShowMoodsTutorialUseCase(scope.get<UserRepository>())
}
