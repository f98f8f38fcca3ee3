/*
 * Fetches and activates Firebase Remote Config on the IO dispatcher, then reads three keys into an
 * AppConfig wrapped in Result.Success. Any Throwable from the fetch or from the reads is logged
 * and returned as Result.Error through toMTError.
 */
package com.pelleto.app.domain.usecases.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelleto.app.domain.models.AppConfig
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.toMTError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import core.result.Result
import timber.log.Timber

class GetRemoteAppConfigUseCase(private val remoteConfig: FirebaseRemoteConfig) {
    suspend operator fun invoke(): Result<MTError, AppConfig> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The getters below read only activated values, so this await must finish before they
            // run.
            remoteConfig.fetchAndActivate().await()

            Result.Success(
                AppConfig(
                    minVersion = remoteConfig.getLong("app_min_version"),
                    maintenanceModeEnabled = remoteConfig.getBoolean("app_maintenance_mode_enabled"),
                    maintenanceModeDescription = remoteConfig.getString("app_maintenance_mode_description")
                )
            )
        } catch (ex: Throwable) {
            Timber.e(ex)
            Result.Error(ex.toMTError())
        }
    }
}
