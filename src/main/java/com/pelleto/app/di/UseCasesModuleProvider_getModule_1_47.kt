package com.pelleto.app.di

import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import com.pelleto.app.domain.usecases.notifications.CheckGoogleApiServices
import com.pelleto.app.domain.usecases.notifications.DeleteDeviceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must match the constructor; a missing definition makes
 * Koin throw.
 */
val UseCasesModuleProvider_getModule_1_47 = { it: Scope, definitionParameters: DefinitionParameters -> DeleteDeviceUseCase(it.get<CheckGoogleApiServices>(), it.get<FirebaseRepository>()) }
