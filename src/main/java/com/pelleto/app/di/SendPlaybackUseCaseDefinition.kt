/*
 * Koin definition creating SendPlaybackUseCase with its single dependency resolved by get().
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.metrics.SendPlaybackUseCase
import org.koin.core.definition.Definition

val SendPlaybackUseCaseDefinition: Definition<SendPlaybackUseCase> = {
	SendPlaybackUseCase(get())
}
