/*
 * Koin definition creating GetIsLoggedUserUseCase from one dependency that get() resolves by type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import org.koin.core.definition.Definition

val GetIsLoggedUserUseCaseDefinition: Definition<GetIsLoggedUserUseCase> = {
	GetIsLoggedUserUseCase(get())
}
