/*
 * Koin definition creating SetRegistrationInfoShownDateUseCase, where get() fills its one
 * constructor parameter and fails if no matching definition exists.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.SetRegistrationInfoShownDateUseCase
import org.koin.core.definition.Definition

val SetRegistrationInfoShownDateUseCaseDefinition: Definition<SetRegistrationInfoShownDateUseCase> = {
	SetRegistrationInfoShownDateUseCase(get())
}
