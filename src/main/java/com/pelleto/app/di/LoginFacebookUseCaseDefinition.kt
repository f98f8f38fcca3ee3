/*
 * Koin definition that wires LoginFacebookUseCase with both the MTRepository and the
 * UserRepository resolved from one scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.auth.LoginFacebookUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both lookups run at construction time, so a missing binding for either repository makes this
 * definition throw.
 */
val LoginFacebookUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> LoginFacebookUseCase(mtRepository = scope.get<MTRepository>(), userRepository = scope.get<UserRepository>()) }
