/*
 * Declares the three suspend operations that create, update and delete a device entry by its
 * token.
 */
package com.pelleto.app.domain.repositories.firebase.datasources

interface FirebaseDataSource {
    suspend fun createDevice(token: String)
    suspend fun updateDevice(token: String)
    suspend fun deleteDevice(token: String)
}
