/*
 * Koin definition that constructs GetSubcategoryUseCase around the MTRepository found in the
 * scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetSubcategoryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup fails at resolution time when no MTRepository is registered.
 */
val GetSubcategoryUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetSubcategoryUseCase(mtRepository = scope.get<MTRepository>()) }
