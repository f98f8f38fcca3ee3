/*
 * Builds a CreateDeviceUseCase for Koin from the CheckGoogleApiServices and FirebaseRepository
 * resolved in the calling scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import com.pelleto.app.domain.usecases.notifications.CheckGoogleApiServices
import com.pelleto.app.domain.usecases.notifications.CreateDeviceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateDeviceUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CreateDeviceUseCase> {
    /**
     * The parameters argument is not read, and each lookup throws if its type has no definition in
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CreateDeviceUseCase(
        scope.get<CheckGoogleApiServices>(), scope.get<FirebaseRepository>()
    )
}
