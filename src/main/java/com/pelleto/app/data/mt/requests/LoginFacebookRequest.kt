/*
 * Request body for a Facebook token login, where only the token is required and the other four
 * fields fall back to defaults.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginFacebookRequest(
    @Json(name = "grant_type")
    val grantType: String = "convert_token",
    @Json(name = "client_id")
    val clientID: String = "YOUR_CLIENT_ID",
    @Json(name = "client_secret")
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    @Json(name = "backend")
    val backend: String = "facebook",
    @Json(name = "token")
    val token: String,
)
