/*
 * A Retrofit interface for creating, updating and deleting a device's push registration on the
 * backend. Update and delete use the token as the path key. Each call suspends and returns the raw
 * response body unparsed.
 */
package com.pelleto.app.data.firebase

import com.pelleto.app.data.firebase.request.CreateDeviceRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST

interface FirebaseService {

  @POST("devices/gcm/")
  suspend fun createDevice(@Body body: CreateDeviceRequest):ResponseBody

  @PUT("devices/gcm/{registrationId}/")
  suspend fun updateDevice(
    @Path("registrationId") token: String,
    @Body body: CreateDeviceRequest
  ):ResponseBody

  @DELETE("devices/gcm/{registrationId}/")
  suspend fun deleteDevice(@Path("registrationId") token: String):ResponseBody
}
