/*
 * Models a JSON reply whose "token" field carries the purchase token.
 */
package com.pelleto.app.data.mt.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubscriptionResponse(@Json(name="token") val purchaseToken: String)
