/*
 * Koin definition creating SendSessionUseCase with its single dependency resolved by get().
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.metrics.SendSessionUseCase
import org.koin.core.definition.Definition

val SendSessionUseCaseDefinition: Definition<SendSessionUseCase> = {
	SendSessionUseCase(get())
}
