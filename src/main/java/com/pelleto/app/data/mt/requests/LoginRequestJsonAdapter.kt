/*
 * Converts LoginRequest objects to and from Moshi JSON objects with the keys username, password
 * and grant_type. fromJson reads the keys in any order into locals. It then builds the object
 * directly, or through a reflected default-argument constructor when grant_type is absent. That
 * constructor is looked up once and cached in constructorRef. toJson always writes all three keys.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequest>() {
    /**
     * Key order fixes the indices selectName returns, which the when branches match: 0 username, 1
     * password, 2 grant_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
            "grant_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    @Volatile
    private var constructorRef: Constructor<LoginRequest>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("LoginRequest").append(')') }

    override fun fromJson(reader: JsonReader): LoginRequest {
        var username: String? = null
        var password: String? = null
        var grantType: String? = null
        // All bits set means every defaultable parameter takes its default. Bit value 4 marks the
        // third parameter, grantType, and is cleared once grant_type is read. A repeated key just
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader)
                2 -> {
                    grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "grantType", "grant_type", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 4 cleared is -5, so grant_type was present and grantType!! cannot fail.
        // username and password have no bit and must be present, or missingProperty throws.
        if (mask0 == -5) {
            return LoginRequest(
                    username = username ?: throw Util.missingProperty("username", "username",
                            reader),
                    password = password ?: throw Util.missingProperty("password", "password",
                            reader),
                    grantType = grantType!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<LoginRequest> = this.constructorRef ?:
                LoginRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here grantType is null and mask0 still has bit 4 set, so the constructor substitutes the
        // default for grantType. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            username ?: throw Util.missingProperty("username", "username", reader),
            password ?: throw Util.missingProperty("password", "password", reader),
            grantType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
    }
}
