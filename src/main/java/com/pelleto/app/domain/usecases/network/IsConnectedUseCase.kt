package com.pelleto.app.domain.usecases.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network, to choose between the server and the local
 * copies.
 */
class IsConnectedUseCase(private val context: Context) {
    operator fun invoke() = isConnected()

    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
