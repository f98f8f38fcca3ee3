/*
 * Converts MTSession to and from a JSON object whose only required key is started. Reading
 * consumes the whole object, keeps the last started value it finds and skips any other keys.
 * Writing emits that single key.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

public class MTSessionJsonAdapter(moshi: Moshi) : JsonAdapter<MTSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("started")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "started")

    override fun fromJson(reader: JsonReader): MTSession {
        reader.beginObject()

        var started: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit JSON null fails here at once, while an absent key fails only after the
                // object has been read.
                0 -> started = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("started", "started",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with started still null, and it throws
        // missingProperty.
        return MTSession(started ?: throw Util.missingProperty("started", "started", reader))
    }

    /**
     * A null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MTSession?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("started")
        dateAdapter.toJson(writer, value.started)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MTSession)"
}
