package com.pelleto.app.domain.usecases.subscriptions

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.R
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import result.Result
import result.Result.Error
import result.Result.Success

/**
 * Checks if Google Play Services is available.
 */
class IsGooglePlayServicesAvailable (private val context: Context) {

    suspend operator fun invoke(): Result<Boolean?> = withContext(IO) {
        try {
            val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            // Any code other than SUCCESS, such as missing or outdated services, gives
            // Success(false), not an Error.
            Success(code == ConnectionResult.SUCCESS)
        } catch (error: Throwable) {
            // A thrown error becomes an Error result instead of reaching the caller.
            g.a0.a.q(error)
            Error(R.style.J0(error))
        }
    }
}
