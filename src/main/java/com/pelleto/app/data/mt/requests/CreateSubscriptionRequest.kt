/*
 * Request body pairing a subscription ID with a purchase token, serialized by its generated Moshi
 * adapter.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubscriptionRequest(
    @Json(name = "subscription_id")
    val subscriptionId: String,
    @Json(name = "token")
    val purchaseToken: String,
)
