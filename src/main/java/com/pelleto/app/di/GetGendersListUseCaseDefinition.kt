/*
 * Koin definition creating GetGendersListUseCase, which needs nothing from the container.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.data.GetGendersListUseCase
import org.koin.core.definition.Definition

val GetGendersListUseCaseDefinition: Definition<GetGendersListUseCase> = {
	GetGendersListUseCase()
}
