/*
 * Koin definition creating IsMorningTimeUseCase, which needs nothing from the container.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import org.koin.core.definition.Definition

val IsMorningTimeUseCaseDefinition: Definition<IsMorningTimeUseCase> = {
	IsMorningTimeUseCase()
}
