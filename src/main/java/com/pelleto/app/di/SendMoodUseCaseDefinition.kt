/*
 * Koin definition creating SendMoodUseCase from one dependency resolved by type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.metrics.SendMoodUseCase
import org.koin.core.definition.Definition

val SendMoodUseCaseDefinition: Definition<SendMoodUseCase> = {
	SendMoodUseCase(get())
}
