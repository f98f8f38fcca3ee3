/*
 * Converts MTMood objects to and from JSON objects with the keys id, level and date, and hands
 * each value to an adapter taken from the Moshi instance. fromJson reads the keys in any order and
 * skips unknown keys. When id is absent, it builds the object through a constructor found by
 * reflection and cached in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Date

public class MTMoodJsonAdapter(moshi: Moshi) : JsonAdapter<MTMood>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "level", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val levelAdapter: JsonAdapter<MTMood.Level> =
            moshi.adapter(MTMood.Level::class.java, emptySet(), "level")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    @Volatile private var constructorRef: Constructor<MTMood>? = null

    override fun fromJson(reader: JsonReader): MTMood {
        reader.beginObject()

        var id: Int? = 0
        var level: MTMood.Level? = null
        var date: Date? = null
        // This mask marks which parameters still need their defaults. It starts as -1 with every
        // bit set, and reading id clears bit 0.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                2 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // This is true only when id was read, which leaves the mask at 0xfffffffe; a missing id
        // keeps it at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MTMood(id!!, level ?: throw Util.missingProperty("level", "level", reader),
                    date ?: throw Util.missingProperty("date", "date", reader))
        } else {
            val localConstructor: Constructor<MTMood> = this.constructorRef ?:
            MTMood::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                     MTMood.Level::class.java, Date::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
                    }
            // Bit 0 of the mask tells Kotlin's default-argument constructor to use the declared
            // default for id instead of the passed value. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(id,
                     level ?: throw Util.missingProperty("level", "level", reader),
                    date ?: throw Util.missingProperty("date", "date", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MTMood?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("level")
        levelAdapter.toJson(writer, value.level)

        writer.name("date")
        dateAdapter.toJson(writer, value.date)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MTMood)"
}
