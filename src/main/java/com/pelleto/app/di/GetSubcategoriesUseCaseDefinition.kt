/*
 * Koin definition that builds GetSubcategoriesUseCase from the MTRepository resolved in the
 * current scope.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetSubcategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The named argument mtRepository must match the use case's constructor parameter name.
 */
val GetSubcategoriesUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetSubcategoriesUseCase(mtRepository = scope.get<MTRepository>()) }
