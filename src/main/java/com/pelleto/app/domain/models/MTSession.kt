/*
 * Records the time a session started.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
public data class MTSession (
        @Json(name = "started") val started: Date)
