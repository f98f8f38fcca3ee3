/*
 * Koin definition creating LogoutUseCase, with all four arguments coming from get() by parameter
 * type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.auth.LogoutUseCase
import org.koin.core.definition.Definition

val LogoutUseCaseDefinition: Definition<LogoutUseCase> = {
	LogoutUseCase(
		get(),
		get(),
		get(),
		get()
	)
}
