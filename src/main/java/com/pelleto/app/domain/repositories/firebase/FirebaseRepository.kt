/*
 * Registers, updates or removes a device token, and each call returns an MTError or Unit.
 */
package com.pelleto.app.domain.repositories.firebase

import com.pelleto.app.domain.models.MTError

import core.result.Result

interface FirebaseRepository {
    suspend fun createDevice(token: String): Result<MTError, Unit>
    suspend fun updateDevice(token: String): Result<MTError, Unit>
    suspend fun deleteDevice(token: String): Result<MTError, Unit>
}
