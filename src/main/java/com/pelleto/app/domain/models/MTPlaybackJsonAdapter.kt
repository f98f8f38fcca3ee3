/*
 * Converts MTPlayback to and from a JSON object with the keys started, finished and track. A
 * single Date adapter handles both timestamps, and a Long adapter handles the track id. fromJson
 * requires all three keys and rejects JSON null for any of them. toJson writes them back in the
 * same fixed order.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

public class MTPlaybackJsonAdapter(moshi: Moshi) : JsonAdapter<MTPlayback>() {
    private val options: JsonReader.Options = JsonReader.Options.of("started", "finished", "track")

    /**
     * Both started and finished go through this adapter, so a change in date handling affects both
     * fields.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "started")

    private val trackIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "trackId")

    override fun fromJson(reader: JsonReader): MTPlayback {
        reader.beginObject()

        var started: Date? = null
        var finished: Date? = null
        var trackId: Long? = null
        while (reader.hasNext()) {
            // The index follows the order of names in options, so that list and these branches
            // must stay in step. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> started = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("started", "started",
                        reader)
                1 -> finished = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finished", "finished",
                        reader)
                // The JSON key is track but the property is trackId, and the error message names
                // both.
                2 -> trackId = trackIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackId", "track", reader)
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields such as
                    // "source" in the input do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both started and track are missing, the error
        // reports started.
        return MTPlayback(started ?: throw Util.missingProperty("started", "started", reader),
                finished ?: throw Util.missingProperty("finished", "finished", reader),
                trackId ?: throw Util.missingProperty("trackId", "track", reader))
    }

    override fun toJson(writer: JsonWriter, value: MTPlayback?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("started")
        dateAdapter.toJson(writer, value.started)

        writer.name("finished")
        dateAdapter.toJson(writer, value.finished)

        writer.name("track")
        trackIdAdapter.toJson(writer, value.trackId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MTPlayback)"
}
