/*
 * The JSON body for device registration calls, mapping Kotlin names to the server's keys. Only the
 * token is required; the other fields fall back to defaults such as active = true.
 */
package com.pelleto.app.data.firebase.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDeviceRequest(
  @Json(name = "registration_id") val token: String,
  @Json(name = "device_id") val deviceId: String? = null,
  @Json(name = "active") val enablePushNotification: Boolean = true,
  @Json(name = "cloud_message_type") val cloudMessageType: String = "FCM",
  @Json(name = "application_id") val applicationId: String = "musictherapy"
)
