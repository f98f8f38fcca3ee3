package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.SetLocaleUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SetLocaleUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetLocaleUseCase> {
    /**
     * The first argument comes from scope.androidContext(), the second from a typed UserRepository lookup. The
     * order must match the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SetLocaleUseCase(
        scope.androidContext(),
        scope.get<UserRepository>()
    )
}
