/*
 * Request body holding a refresh token, whose grant type defaults to "refresh_token" when not
 * given.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "grant_type") val grantType: String = "refresh_token"
)
