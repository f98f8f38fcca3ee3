/*
 * Moshi adapter that writes an MTMood.Level as its value and reads an integer back through
 * Level.map, where unmapped integers become UNKNOWN and JSON null stays null. Each call locks this
 * adapter instance.
 */
package com.pelleto.app.data.mt.adapters

import com.pelleto.app.domain.models.MTMood
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class MTMoodLevelJsonAdapter : JsonAdapter<MTMood.Level>() {

    override fun toJson(writer: JsonWriter, value: MTMood.Level?) {
        synchronized(this) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(value.value)
            }
        }
    }

    override fun fromJson(reader: JsonReader): MTMood.Level? {
        synchronized(this) {
            return when (reader.peek()!!) {
                JsonReader.Token.NULL -> reader.nextNull<MTMood.Level>()
                else -> {
                    MTMood.Level.map[reader.nextInt()] ?: MTMood.Level.UNKNOWN
                }
            }
        }
    }
}
