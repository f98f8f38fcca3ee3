/*
 * Koin definition building GetSubcategoryTagsUseCase from the scope's MTRepository and a qualified
 * MTTag.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetSubcategoryTagsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Same lookup pair as GetCategoryTagsUseCaseDefinition, so both use cases receive whatever MTTag
 * Koin binds under named("favorites").
 */
val GetSubcategoryTagsUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetSubcategoryTagsUseCase(scope.get<MTRepository>(), scope.get<MTTag>(named("favorites"))) }
