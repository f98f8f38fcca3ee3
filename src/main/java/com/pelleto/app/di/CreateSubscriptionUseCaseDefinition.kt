/*
 * Koin definition building CreateSubscriptionUseCase on the UserRepository resolved from the same
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.subscriptions.CreateSubscriptionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invocation constructs a fresh use case, and resolution fails if no UserRepository is bound.
 */
val CreateSubscriptionUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> CreateSubscriptionUseCase(userRepository = scope.get<UserRepository>()) }
