package com.pelleto.app.di

import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IsConnectedUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsConnectedUseCase> {
    /**
     * Its only constructor argument comes from scope.androidContext() rather than a typed get.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        IsConnectedUseCase(scope.androidContext())
}
