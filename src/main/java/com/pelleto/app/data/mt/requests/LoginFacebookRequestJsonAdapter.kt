/*
 * Reads and writes LoginFacebookRequest as a JSON object with five string keys. Parsing records in
 * a bitmask which of the four defaulted fields arrived, then calls the public constructor when all
 * four are present, or otherwise calls the defaults constructor reflectively, passing the mask so
 * absent fields receive their declared defaults. The reflected constructor is looked up once and
 * cached in constructorRef. Writing always emits all five keys, defaults included.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginFacebookRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFacebookRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("grant_type", "client_id", "client_secret", "backend", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing here just
   * look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<LoginFacebookRequest>? = null

  override fun fromJson(reader: JsonReader): LoginFacebookRequest {
    var grantType: String? = null
    var clientID: String? = null
    var clientSecret: String? = null
    var backend: String? = null
    var token: String? = null
    // Bits stay set for parameters that were not read and take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType",
              "grant_type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          clientID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientID",
              "client_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
              "client_secret", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          backend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backend",
              "backend", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // Token clears no bit because it is required; its absence is caught only after the object
        // closes.
        4 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all four defaulted keys clears bits 0 to 3; for example, reading only client_id
    // leaves 0xfffffffd, so the reflective path runs and grantType, clientSecret and backend get
    // their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults were read, so the constructor is called directly.
      return LoginFacebookRequest(
          grantType = grantType as String,
          clientID = clientID as String,
          clientSecret = clientSecret as String,
          backend = backend as String,
          token = token ?: throw Util.missingProperty("token", "token", reader)
      )
    } else {
      // Otherwise the synthetic defaults constructor is called reflectively.
      val localConstructor: Constructor<LoginFacebookRequest> = this.constructorRef
          ?: LoginFacebookRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker; unread
      // fields are passed as null and replaced by defaults where their bit is set.
      return localConstructor.newInstance(
          grantType,
          clientID,
          clientSecret,
          backend,
          token ?: throw Util.missingProperty("token", "token", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginFacebookRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientID)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("backend")
    stringAdapter.toJson(writer, value_.backend)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LoginFacebookRequest").append(')') }
}
