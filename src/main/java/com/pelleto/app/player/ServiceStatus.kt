/*
 * Sealed pair of singleton states, NotBinded and Binded, for binding status.
 */
package com.pelleto.app.player

sealed class ServiceStatus {
    object NotBinded : ServiceStatus()

    object Binded : ServiceStatus()
}
