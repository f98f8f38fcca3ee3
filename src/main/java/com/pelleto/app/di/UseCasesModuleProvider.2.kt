package com.pelleto.app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object UseCasesModuleProvider : ModuleProvider {
	/**
	 * Each use case is registered with single, so one shared instance per Koin application, built
	 * on first request. Every get() inside a definition resolves by constructor parameter type,
	 * and a type missing from the loaded modules fails at that first request.
	 */
	override fun getModule(isMocked: Boolean): Module =
			module {
				single(definition = IsMorningTimeUseCaseDefinition)
				single(definition = LoginUseCaseDefinition)
				single(definition = SignupUseCaseDefinition)
				single(definition = SendMoodUseCaseDefinition)
				single(definition = GetMonthMoodUseCaseDefinition)
				single(definition = SendPlaybackUseCaseDefinition)
				single(definition = SendSessionUseCaseDefinition)
				single(definition = ShouldShowRegistrationInfoUseCaseDefinition)
				single(definition = SetRegistrationInfoShownDateUseCaseDefinition)
				single(definition = ShouldShowSubscriptionInfoUseCaseDefinition)
				single(definition = SetSubscriptionInfoShownAtUseCaseDefinition)
				single(definition = SyncUserDataUseCaseDefinition)
				single(definition = GetIsLoggedUserUseCaseDefinition)
				single(definition = GetUserUseCaseDefinition)
				single(definition = GetUserStatsUseCaseDefinition)
				single(definition = LogoutUseCaseDefinition)
				single(definition = GetIsFirstTimeTrackUseCaseDefinition)
				single(definition = LikeTrackUseCaseDefinition)
				single(definition = GetCountriesListUseCaseDefinition)
				single(definition = GetGendersListUseCaseDefinition)
				single(definition = GetLanguagesListUseCaseDefinition)
			}
}
