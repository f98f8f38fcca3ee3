/*
 * Wraps one isCached flag in a KoinComponent, with no further behavior.
 */
package com.pelleto.app.player

import org.koin.core.component.KoinComponent

class DefaultMediaSourceFactory(val isCached: Boolean): KoinComponent
