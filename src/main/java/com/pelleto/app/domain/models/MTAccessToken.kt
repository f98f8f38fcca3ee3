/*
 * Holds a token response with five non-null fields, each read from the snake_case JSON key named
 * in its @Json annotation.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MTAccessToken(

    @Json(name = "access_token")
    val accessToken: String,

    @Json(name = "token_type")
    val tokenType: String,

    @Json(name = "expires_in")
    val expiresIn: Int,

    @Json(name = "refresh_token")
    val refreshToken: String,

    @Json(name = "scope")
    val scope: String,

)
