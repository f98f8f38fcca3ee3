/*
 * Koin definition creating GetUserStatsUseCase, with get() supplying its single constructor
 * argument by type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.GetUserStatsUseCase
import org.koin.core.definition.Definition

val GetUserStatsUseCaseDefinition: Definition<GetUserStatsUseCase> = {
	GetUserStatsUseCase(get())
}
