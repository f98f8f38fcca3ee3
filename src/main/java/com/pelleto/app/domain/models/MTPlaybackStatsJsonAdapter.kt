/*
 * Converts MTPlaybackStats to and from a JSON object whose snake_case keys map to camelCase
 * properties. One Int adapter serves all three values. fromJson requires every key and rejects
 * JSON null. toJson writes the keys in the same order as options.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MTPlaybackStatsJsonAdapter(moshi: Moshi) : JsonAdapter<MTPlaybackStats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "count_current_month", "total_duration")

    /**
     * The count, count_current_month and total_duration values all share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun fromJson(reader: JsonReader): MTPlaybackStats {
        reader.beginObject()

        var count: Int? = null
        var countCurrentMonth: Int? = null
        var duration: Int? = null
        while (reader.hasNext()) {
            // The indices 0 to 2 follow the order of the names passed to JsonReader.Options.of,
            // and -1 means the name was not found.
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> countCurrentMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countCurrentMonth"
                        , "count_current_month", reader)
                2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "total_duration", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here only after the whole object has been read. For example,
        // {"count":3,"total_duration":90} throws for count_current_month.
        return MTPlaybackStats(count ?: throw Util.missingProperty("count", "count", reader),
                countCurrentMonth ?: throw Util.missingProperty("countCurrentMonth", "count_current_month", reader),
                duration ?: throw Util.missingProperty("duration", "total_duration", reader))
    }

    /**
     * A null value is rejected outright, and the exception message points to nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value: MTPlaybackStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("count_current_month")
        intAdapter.toJson(writer, value.countCurrentMonth)

        writer.name("total_duration")
        intAdapter.toJson(writer, value.duration)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MTPlaybackStats)"
}
