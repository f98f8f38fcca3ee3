/*
 * Koin definition that constructs GetRemoteAppConfigUseCase around the FirebaseRemoteConfig
 * instance bound in the scope.
 */
package com.pelleto.app.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelleto.app.domain.usecases.config.GetRemoteAppConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The FirebaseRemoteConfig lookup throws if Koin holds no binding for that type.
 */
val GetRemoteAppConfigUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetRemoteAppConfigUseCase(remoteConfig = scope.get<FirebaseRemoteConfig>()) }
