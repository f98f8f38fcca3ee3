/*
 * Handles OkHttp 401 responses by refreshing the token through RefreshTokenUseCase, taken from
 * Koin, and replaying the failed request with the new bearer token. A retry-count header on the
 * replay stops a second attempt, and the refresh runs under a lock on this instance so that
 * concurrent 401s refresh one at a time.
 */
package com.pelleto.app.data.mt

import core.result.Result
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.usecases.auth.RefreshTokenUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent

class MTAuthenticator : Authenticator, KoinComponent {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401) return null

        // If we already retried once do not try again
        if (getRetryCount(response) >= 1) return null

        synchronized(this) {

            // Get new token
            val newToken = refreshToken() ?: return null

            // Check if we already have this token
            if (!hasDifferentToken(response, newToken)) {
                return null
            }

            val retryCount = getRetryCount(response) + 1
            return response.request.newBuilder()
                .header("Authorization", "Bearer ${newToken.accessToken}")
                .header("xInternalRetryCount", retryCount.toString())
                .build()
        }
    }

    /**
     * Returns false when the failed request had no Authorization header, so such requests are not
     * replayed.
     */
    fun hasDifferentToken(originalResponse: Response, token: MTAccessToken): Boolean {
        return originalResponse.request.headers("Authorization").isNotEmpty() &&
                originalResponse.request.headers("Authorization")[0] != "Bearer ${token.accessToken}"
    }

    fun refreshToken(): MTAccessToken? {
        // Blocks the calling OkHttp thread until the suspend refresh ends; an Error gives null, so
        // the 401 is passed on.
        return runBlocking {
            return@runBlocking when (val result = getKoin().get<RefreshTokenUseCase>().refreshToken()) {
                is Result.Success -> result.value
                is Result.Error -> null
            }
        }
    }

    fun getRetryCount(response: Response): Int {
        return response.request.header("xInternalRetryCount")?.toInt() ?: 0
    }

}
