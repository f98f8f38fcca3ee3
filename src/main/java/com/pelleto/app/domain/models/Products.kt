/*
 * Holds three subscription product ids read from JSON. Every key is required and non-null.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
        @JvmField
        @Json(name = "android_subscription_id_1") val sku1: String,
        @JvmField
        @Json(name = "android_subscription_id_2") val sku2: String,
        @JvmField
        @Json(name = "android_subscription_id_3") val sku3: String
)
