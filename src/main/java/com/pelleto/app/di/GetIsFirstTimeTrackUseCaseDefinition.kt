/*
 * Koin definition creating GetIsFirstTimeTrackUseCase, whose single argument get() resolves by the
 * parameter's inferred type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.GetIsFirstTimeTrackUseCase
import org.koin.core.definition.Definition

val GetIsFirstTimeTrackUseCaseDefinition: Definition<GetIsFirstTimeTrackUseCase> = {
	GetIsFirstTimeTrackUseCase(get())
}
