/*
 * Provides Koin with a RecoverPasswordUseCase whose single dependency, MTRepository, is looked up
 * in the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.auth.RecoverPasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecoverPasswordUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RecoverPasswordUseCase> {
    /**
     * The parameters argument is unused, and a missing MTRepository definition makes this lookup
     * throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RecoverPasswordUseCase(scope.get<MTRepository>())
}
