/*
 * Converts CreateDeviceRequest to and from JSON with Moshi without reflecting over its fields.
 * Reading collects each known key into a local and records in a bit mask which defaulted fields
 * were present. It then builds the object either directly or through Kotlin's defaults
 * constructor, so absent fields get their declared defaults. Writing emits all five keys in a
 * fixed order.
 */
package com.pelleto.app.data.firebase.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class CreateDeviceRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateDeviceRequest>() {
  /**
   * The positions here are the indexes selectName returns in fromJson, so their order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("registration_id", "device_id",
      "active", "cloud_message_type", "application_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "deviceId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enablePushNotification")

  /**
   * The constructor is looked up once and cached; concurrent first calls may each do the lookup,
   * which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<CreateDeviceRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreateDeviceRequest").append(')') }

  override fun fromJson(reader: JsonReader): CreateDeviceRequest {
    var token: String? = null
    var deviceId: String? = null
    // If "active" is absent, this false is still passed, but its mask bit stays set, so the
    // defaults constructor uses the declared true instead.
    var enablePushNotification: Boolean? = false
    var cloudMessageType: String? = null
    var applicationId: String? = null
    // All bits start set. Bits 1 to 4 (2, 4, 8, 0x10) stand for the four defaulted parameters and
    // are cleared when their key is read; bit 0, for token, is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for registration_id fails here, while a missing key fails later with
        // missingProperty.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "registration_id", reader)
        1 -> {
          // Unlike the other fields, an explicit null is accepted here, and it still counts as
          // present.
          deviceId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2.inv())
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          enablePushNotification = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("enablePushNotification", "active", reader)
          // $mask = $mask and (4.inv())
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cloudMessageType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cloudMessageType", "cloud_message_type", reader)
          // $mask = $mask and (8.inv())
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          applicationId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("applicationId", "application_id", reader)
          // $mask = $mask and (0x10.inv())
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning every defaulted key was present, so the
    // plain constructor is enough.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are provided.
      return CreateDeviceRequest(
          token = token ?: throw Util.missingProperty("token", "registration_id", reader),
          deviceId = deviceId,
          enablePushNotification = enablePushNotification as Boolean,
          cloudMessageType = cloudMessageType as String,
          applicationId = applicationId as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor marker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CreateDeviceRequest> = this.constructorRef
        ?: CreateDeviceRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only registration_id and active leaves the mask at 0xfffffffb, so
    // this path runs. Kotlin then fills device_id, cloud_message_type and application_id with
    // null, "FCM" and "musictherapy", ignoring the values passed for them. The trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        token ?: throw Util.missingProperty("token", "registration_id", reader),
        deviceId,
        enablePushNotification,
        cloudMessageType,
        applicationId,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CreateDeviceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registration_id")
    stringAdapter.toJson(writer, value.token)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.name("active")
    booleanAdapter.toJson(writer, value.enablePushNotification)
    writer.name("cloud_message_type")
    stringAdapter.toJson(writer, value.cloudMessageType)
    writer.name("application_id")
    stringAdapter.toJson(writer, value.applicationId)
    writer.endObject()
  }
}
