/*
 * Registers this device for push messages: when Play services is available, it fetches the current
 * Firebase Messaging token on the IO dispatcher and passes it to the repository's createDevice.
 */
package com.pelleto.app.domain.usecases.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateDeviceUseCase(
    private val googleApiChecker: CheckGoogleApiServices,
    private val firebaseRepository: FirebaseRepository
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // Returns quietly without Play services, so nothing is registered and nothing is logged.
        if (!googleApiChecker.isGooglePlayServicesAvailable()) return@withContext
        // Any Exception from the token task or the repository is logged and swallowed rather than
        // rethrown.
        try {
            val token = FirebaseMessaging.getInstance().token.await()
            firebaseRepository.createDevice(token)
        }catch (ex: Exception){
            Timber.e(ex, "Exception trying to create firebase token")
        }
    }
}
