/*
 * Koin definition creating LoginUseCase from two dependencies, each resolved by parameter type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.auth.LoginUseCase
import org.koin.core.definition.Definition

val LoginUseCaseDefinition: Definition<LoginUseCase> = {
	LoginUseCase(get(), get())
}
