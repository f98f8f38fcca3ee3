/*
 * An empty singleton marked as a Koin component, so it can resolve Koin dependencies.
 */
package com.pelleto.app.data

import org.koin.core.component.KoinComponent

object NetworkProvider : KoinComponent
