/*
 * Koin definition that constructs GetDynamicLinksUseCase around the FirebaseDynamicLinks instance
 * bound in the scope.
 */
package com.pelleto.app.di

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pelleto.app.domain.usecases.deeplinks.GetDynamicLinksUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A FirebaseDynamicLinks binding must be registered in Koin, or this lookup throws.
 */
val GetDynamicLinksUseCaseDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> GetDynamicLinksUseCase(dynamicLinks = scope.get<FirebaseDynamicLinks>()) }
