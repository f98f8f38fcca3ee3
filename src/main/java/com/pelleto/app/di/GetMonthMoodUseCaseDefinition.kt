/*
 * Koin definition creating GetMonthMoodUseCase from one dependency the container resolves by type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.metrics.GetMonthMoodUseCase
import org.koin.core.definition.Definition

val GetMonthMoodUseCaseDefinition: Definition<GetMonthMoodUseCase> = {
	GetMonthMoodUseCase(get())
}
