/*
 * Koin definition creating GetLanguagesListUseCase, which takes no constructor arguments.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.data.GetLanguagesListUseCase
import org.koin.core.definition.Definition

val GetLanguagesListUseCaseDefinition: Definition<GetLanguagesListUseCase> = {
	GetLanguagesListUseCase()
}
