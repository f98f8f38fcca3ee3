/*
 * Koin definition creating SignupUseCase from two dependencies resolved by parameter type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.auth.SignupUseCase
import org.koin.core.definition.Definition

val SignupUseCaseDefinition: Definition<SignupUseCase> = {
	SignupUseCase(get(), get())
}
