/*
 * Converts MTAccessToken to and from JSON through Moshi's JsonReader and JsonWriter. Reading walks
 * the object once and matches each key against a fixed options list by index. It decodes each
 * value with a shared String or Int adapter and keeps it in a nullable local. Once the object
 * closes, any field still null raises a missing-property error. Writing emits the five keys in a
 * fixed order through the same adapters.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MTAccessTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MTAccessToken>() {

    /**
     * Indexes 0 to 4 here are the branch numbers in fromJson; reordering these names without
     * changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "token_type",
            "expires_in",
            "refresh_token",
            "scope")

    /**
     * One String adapter serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "accessToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): MTAccessToken {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for a key not in the
            // list.
            when (reader.selectName(options)) {
                // A JSON null under a known key throws unexpectedNull at once. A repeated key
                // simply overwrites the earlier value.
                0 ->
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token",
                            reader)
                1 ->
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
                2 ->
                    expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                3 ->
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                            "refresh_token", reader)
                4 ->
                    scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects or arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in argument order. For example, {"access_token":"a","token_type":"b"}
        // passes the first two checks and then throws missingProperty for expiresIn.
        return MTAccessToken(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MTAccessToken?) {
        // This adapter rejects null; callers that need null output must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }

    /**
     * The capacity 44 only presizes the builder; the text itself is fixed.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MTAccessToken").append(')')
    }

}
