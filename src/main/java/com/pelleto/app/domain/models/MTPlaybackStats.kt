/*
 * Holds playback totals: an overall count, a count for the current month and a total duration.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MTPlaybackStats(
    @Json(name = "count")
    val count: Int,
    @Json(name = "count_current_month")
    val countCurrentMonth: Int,
    @Json(name = "total_duration")
    val duration: Int,
)
