/*
 * Reports whether Google Play services is ready on this device, treating every ConnectionResult
 * other than SUCCESS as unavailable.
 */
package com.pelleto.app.domain.usecases.notifications

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CheckGoogleApiServices(
    private val context: Context
) {
    fun isGooglePlayServicesAvailable() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
