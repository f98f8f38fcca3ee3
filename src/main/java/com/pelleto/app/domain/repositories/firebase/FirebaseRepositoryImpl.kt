package com.pelleto.app.domain.repositories.firebase

import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.repositories.firebase.datasources.FirebaseDataSource

import arrow.core.nonFatalOrThrow
import core.result.Result
import com.pelleto.app.domain.models.log
import com.pelleto.app.domain.models.toMTError

class FirebaseRepositoryImpl(private val remoteDataSource: FirebaseDataSource) :
    FirebaseRepository {
    /**
     * Success only if the data source returns without throwing. Any Throwable, including coroutine
     * cancellation, goes to handleThrowable; a non-fatal one then becomes an MTError, while
     * cancellation and fatal errors reach the caller. The other two methods follow the same pattern.
     */
    override suspend fun createDevice(token: String): Result<MTError, Unit> =
        try {
            remoteDataSource.createDevice(token)
            Result.Success(Unit)
        } catch (t: Throwable) {
            t.handleThrowable()
            Result.Error(t.nonFatalOrThrow().toMTError())
        }

    override suspend fun updateDevice(token: String): Result<MTError, Unit> =
        try {
            remoteDataSource.updateDevice(token)
            Result.Success(Unit)
        } catch (t: Throwable) {
            t.handleThrowable()
            Result.Error(t.nonFatalOrThrow().toMTError())
        }

    override suspend fun deleteDevice(token: String): Result<MTError, Unit> =
        try {
            remoteDataSource.deleteDevice(token)
            Result.Success(Unit)
        } catch (t: Throwable) {
            t.handleThrowable()
            Result.Error(t.nonFatalOrThrow().toMTError())
        }
}

/** Logs a failure that the repository hands on as an error value. */
private fun Throwable.handleThrowable() = log()
