/*
 * Koin definition that builds CheckGoogleApiServices around the Android context the scope was
 * started with.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.notifications.CheckGoogleApiServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * androidContext() throws if Koin was started without an Android context being supplied.
 */
val CheckGoogleApiServicesDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> CheckGoogleApiServices(context = scope.androidContext()) }
