/*
 * Implements FirebaseDataSource by forwarding each token operation to FirebaseService. The token
 * is wrapped in a CreateDeviceRequest wherever the service takes a request object.
 */
package com.pelleto.app.domain.repositories.firebase.datasources

import com.pelleto.app.data.firebase.FirebaseService
import com.pelleto.app.data.firebase.request.CreateDeviceRequest

internal class RemoteFirebaseDataSource(
    private val service: FirebaseService
) : FirebaseDataSource {

    override suspend fun createDevice(token: String) {
        service.createDevice(
            CreateDeviceRequest(token)
        )
    }

    override suspend fun updateDevice(token: String) {
        // The same token is passed twice: as the separate first argument and inside the request.
        service.updateDevice(
            token,
            CreateDeviceRequest(token)
        )
    }

    override suspend fun deleteDevice(token: String) {
        service.deleteDevice(token)
    }
}
