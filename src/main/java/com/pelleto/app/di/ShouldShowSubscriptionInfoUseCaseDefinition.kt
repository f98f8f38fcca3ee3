/*
 * Koin definition creating ShouldShowSubscriptionInfoUseCase, passing the one dependency get()
 * finds for its parameter type.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.ShouldShowSubscriptionInfoUseCase
import org.koin.core.definition.Definition

val ShouldShowSubscriptionInfoUseCaseDefinition: Definition<ShouldShowSubscriptionInfoUseCase> = {
	ShouldShowSubscriptionInfoUseCase(get())
}
