/*
 * Holds one playback: its start and finish times and the played track's id, stored under the JSON
 * key track.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
public data class MTPlayback(
    @Json(name = "started")
    val started: Date,
    @Json(name = "finished")
    var finished: Date,
    @Json(name = "track")
    val trackId: Long,
)
