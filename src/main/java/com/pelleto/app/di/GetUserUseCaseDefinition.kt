/*
 * Koin definition creating GetUserUseCase from one dependency resolved by type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.GetUserUseCase
import org.koin.core.definition.Definition

val GetUserUseCaseDefinition: Definition<GetUserUseCase> = {
	GetUserUseCase(get())
}
