package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.user.SetLocaleUseCase
import d.a.a.a.v0.m.j1.c
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SetLocaleUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetLocaleUseCase> {
    /**
     * The first argument comes from c.f(scope), the second from a typed UserRepository lookup. The
     * order must match the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SetLocaleUseCase(
        c.f(scope),
        scope.get<UserRepository>()
    )
}
