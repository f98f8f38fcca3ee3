/*
 * Koin definition creating LikeTrackUseCase, where each get() resolves its parameter's type from
 * the container.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import org.koin.core.definition.Definition

val LikeTrackUseCaseDefinition: Definition<LikeTrackUseCase> = {
	LikeTrackUseCase(
		get(),
		get()
	)
}
