package com.pelleto.app.di

import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.usecases.data.GetSubcategoryTagsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Positional arguments: repository, then the "favorites" MTTag; renaming that qualifier breaks
 * both tag use cases.
 */
val UseCasesModuleProvider_getModule_1_57 = { it: Scope, definitionParameters: DefinitionParameters -> GetSubcategoryTagsUseCase(it.get<MTRepository>(), it.get<MTTag>(named("favorites"))) }
