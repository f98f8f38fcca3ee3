/*
 * Koin definition creating SyncUserDataUseCase with one dependency the container resolves through
 * get().
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.metrics.SyncUserDataUseCase
import org.koin.core.definition.Definition

val SyncUserDataUseCaseDefinition: Definition<SyncUserDataUseCase> = {
	SyncUserDataUseCase(get())
}
