/*
 * Unregisters this device from push messages by fetching the current Firebase Messaging token and
 * passing it to the repository's deleteDevice, skipping all work without Play services.
 */
package com.pelleto.app.domain.usecases.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class DeleteDeviceUseCase(
    private val googleApiChecker: CheckGoogleApiServices,
    private val firebaseRepository: FirebaseRepository
) {
    /**
     * Unlike the create and update use cases, this runs on the caller's dispatcher rather than
     * switching to Dispatchers.IO.
     */
    suspend fun execute() {
        if (!googleApiChecker.isGooglePlayServicesAvailable()) return@execute
        try {
            val token = FirebaseMessaging.getInstance().token.await()
            firebaseRepository.deleteDevice(token)
        }catch (ex: Exception){
            Timber.e(ex, "Exception trying to delete firebase token")
        }
    }
}
