/*
 * Koin definition that wires DeleteDeviceUseCase from two scope lookups: a CheckGoogleApiServices
 * and a FirebaseRepository.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import com.pelleto.app.domain.usecases.notifications.CheckGoogleApiServices
import com.pelleto.app.domain.usecases.notifications.DeleteDeviceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must follow the constructor's parameter order.
 */
val DeleteDeviceUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> DeleteDeviceUseCase(scope.get<CheckGoogleApiServices>(), scope.get<FirebaseRepository>()) }
