/*
 * Koin definition building RefreshTokenUseCase from the MTRepository and UserRepository resolved
 * in the same scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.auth.RefreshTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both lookups are resolved at construction time, so either repository lacking a binding makes
 * this definition throw.
 */
val RefreshTokenUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> RefreshTokenUseCase(mtRepository = scope.get<MTRepository>(), userRepository = scope.get<UserRepository>()) }
