package com.pelleto.app.di

import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import d.a.a.a.v0.m.j1.c
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IsConnectedUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsConnectedUseCase> {
    /**
     * Its only constructor argument comes from c.f(scope) rather than a typed get.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        IsConnectedUseCase(c.f(scope))
}
