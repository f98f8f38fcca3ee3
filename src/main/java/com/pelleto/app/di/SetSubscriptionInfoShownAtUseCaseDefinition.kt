/*
 * Koin definition creating SetSubscriptionInfoShownAtUseCase, whose single argument is looked up
 * by type when the definition runs.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import org.koin.core.definition.Definition

val SetSubscriptionInfoShownAtUseCaseDefinition: Definition<SetSubscriptionInfoShownAtUseCase> = {
	SetSubscriptionInfoShownAtUseCase(get())
}
