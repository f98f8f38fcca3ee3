/*
 * Converts RefreshTokenRequest to and from Moshi JSON with the keys refresh_token and grant_type.
 * fromJson requires refresh_token and lets grant_type be omitted. In that case it calls a
 * reflected default-argument constructor, cached in constructorRef after the first lookup, so the
 * class default applies. toJson always writes both keys.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "grant_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    @Volatile
    private var constructorRef: Constructor<RefreshTokenRequest>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')') }

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var refreshToken: String? = null
        var grantType: String? = null
        // Bit value 2 stands for the second parameter, grantType, and is cleared once grant_type
        // is read. refresh_token has no bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshToken", "refresh_token", reader)
                1 -> {
                    grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "grantType", "grant_type", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -3: grant_type was present, so grantType!! cannot fail here.
        if (mask0 == -3) {
            return RefreshTokenRequest(
                    refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", reader),
                    grantType = grantType!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RefreshTokenRequest> = this.constructorRef ?:
                RefreshTokenRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached only when grant_type was absent. grantType is null and mask0 is -1, so the
        // constructor substitutes "refresh_token", and the final null fills the marker parameter.
        return localConstructor.newInstance(
            refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            grantType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
        // Null input is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
    }
}
