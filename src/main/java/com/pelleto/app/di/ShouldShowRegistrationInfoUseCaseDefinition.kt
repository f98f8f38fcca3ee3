/*
 * Koin definition creating ShouldShowRegistrationInfoUseCase, passing the one dependency get()
 * finds for its parameter type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.ShouldShowRegistrationInfoUseCase
import org.koin.core.definition.Definition

val ShouldShowRegistrationInfoUseCaseDefinition: Definition<ShouldShowRegistrationInfoUseCase> = {
	ShouldShowRegistrationInfoUseCase(get())
}
