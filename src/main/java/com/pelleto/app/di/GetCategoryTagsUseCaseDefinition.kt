/*
 * Koin definition building GetCategoryTagsUseCase from the scope's MTRepository plus a qualified
 * MTTag.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Only an MTTag registered under the named("favorites") qualifier satisfies the second lookup, not
 * an unqualified MTTag binding.
 */
val GetCategoryTagsUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetCategoryTagsUseCase(scope.get<MTRepository>(), scope.get<MTTag>(named("favorites"))) }
