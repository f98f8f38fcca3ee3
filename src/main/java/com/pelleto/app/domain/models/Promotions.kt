/*
 * Two promotional texts read from required, non-null JSON keys and exposed to Java as plain
 * fields.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotions(
        @JvmField
        @Json(name = "android_promo_text_1") val promo1: String,
        @JvmField
        @Json(name = "android_promo_text_2") val promo2: String
)
