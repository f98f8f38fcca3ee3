/*
 * Asks Google Play Services for its availability status on the IO dispatcher and reports true only
 * when the code equals ConnectionResult.SUCCESS; any other code, such as a missing or outdated
 * install, gives false rather than an error.
 */
package com.pelleto.app.domain.usecases.subscriptions

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import core.result.Result
import core.result.Result.Error
import core.result.Result.Success
import arrow.core.nonFatalOrThrow
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.toMTError

/**
 * Checks if Google Play Services is available.
 */
class IsGooglePlayServicesAvailable (private val context: Context) {

    suspend operator fun invoke(): Result<MTError, Boolean> = withContext(IO) {
        try {
            val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            Success(code == ConnectionResult.SUCCESS)
        } catch (error: Throwable) {
            // Fatal throwables are rethrown here; only non-fatal ones reach the next line and
            // become an MTError.
            error.nonFatalOrThrow()
            Error(error.toMTError())
        }
    }
}
