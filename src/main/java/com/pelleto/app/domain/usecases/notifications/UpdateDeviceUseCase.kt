/*
 * Sends the device's current Firebase Messaging token to the repository's updateDevice on the IO
 * dispatcher, returning early when Play services is unavailable.
 */
package com.pelleto.app.domain.usecases.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateDeviceUseCase(
    private val googleApiChecker: CheckGoogleApiServices,
    private val firebaseRepository: FirebaseRepository
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        if (!googleApiChecker.isGooglePlayServicesAvailable()) return@withContext
        // The token is fetched again on each call, so the repository receives the token Firebase
        // currently returns; exceptions from either step are logged, not rethrown.
        try {
            val token = FirebaseMessaging.getInstance().token.await()
            firebaseRepository.updateDevice(token)
        }catch (ex: Exception){
            Timber.e(ex, "Exception trying to update firebase token")
        }
    }
}
