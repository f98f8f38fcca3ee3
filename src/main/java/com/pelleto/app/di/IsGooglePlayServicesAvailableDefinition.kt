/*
 * Koin definition building IsGooglePlayServicesAvailable around the Android context the scope was
 * started with.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.subscriptions.IsGooglePlayServicesAvailable
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * androidContext() throws if Koin was started without an Android context being provided.
 */
val IsGooglePlayServicesAvailableDefinition = { scope: Scope, definitionParameters: DefinitionParameters -> IsGooglePlayServicesAvailable(context = scope.androidContext()) }
