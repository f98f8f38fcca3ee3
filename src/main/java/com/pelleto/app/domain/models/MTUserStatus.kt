/*
 * User status; UNKNOWN has no @Json name, so Moshi uses "UNKNOWN".
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json

enum class MTUserStatus {
    UNKNOWN,
    @Json(name = "free") FREE,
    @Json(name = "premium") PREMIUM,
    @Json(name = "cancelled") CANCELLED
}
