/*
 * Request body carrying a single token, serialized by its generated Moshi adapter.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidateTokenRequest(
    @Json(name = "token")
    val token: String,
)
