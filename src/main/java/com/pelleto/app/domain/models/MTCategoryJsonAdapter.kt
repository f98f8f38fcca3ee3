/*
 * Reads and writes MTCategory as a JSON object with the keys id, name, picture and has_timer,
 * through Moshi. fromJson walks the object once. selectName maps each key to its index in options,
 * that index picks the field's adapter, and each key seen clears one bit of mask; unknown keys are
 * skipped. When all four keys were seen, the primary constructor is called. Otherwise a
 * constructor that takes the mask lets MTCategory's defaults fill the gaps, and it is looked up
 * once and cached in constructorRef.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MTCategory>() {
    /**
     * Each key's index here is the number matched in fromJson's when, so the keys must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture",
            "has_timer")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Typed as nullable, so a JSON null for picture is stored as null, while a null for id, name
     * or has_timer throws unexpectedNull.
     */
    private val pictureAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "picture")

    private val hasTimerAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasTimer")

    /**
     * Cache for the defaults constructor; Volatile makes a value stored by one thread visible to
     * the others, and two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MTCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MTCategory)"

    override fun fromJson(reader: JsonReader): MTCategory {
        // These starting values are only passed on when the key is absent, and then the mask bit
        // still set makes the constructor use its own default instead.
        var id: Long? = 0L
        var name: String? = null
        var picture: String? = null
        var hasTimer: Boolean? = false
        reader.beginObject()
        // Bit 0 is id, bit 1 name, bit 2 picture, bit 3 has_timer, and all bits start set. For
        // {"id":1,"name":"A"}, mask ends as -1 and ~1 and ~2 = 0xFFFFFFFC, which is not
        // 0xFFFFFFF0, so the defaults path runs.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    picture = pictureAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    hasTimer = hasTimerAdapter.fromJson(reader)
                    if (hasTimer == null) {
                        throw Util.unexpectedNull("hasTimer", "has_timer", reader)
                    }
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were read: the primary constructor is enough,
        // otherwise the defaults constructor fills in the missing ones
        return if (mask == 0xfffffff0.toInt()) {
            MTCategory(
                    id = id!!,
                    name = name as String,
                    picture = picture,
                    hasTimer = hasTimer!!
            )
        } else {
            // The parameters are the four fields, the Int mask and the marker type. Under Kotlin's
            // convention for such constructors, each mask bit still set makes that parameter take
            // its declared default.
            val localConstructor: Constructor<MTCategory> = this.constructorRef
                    ?: MTCategory::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    id,
                    name,
                    picture,
                    hasTimer,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; all four keys are written in the order of
     * options, with hasTimer under has_timer.
     */
    override fun toJson(writer: JsonWriter, value: MTCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.name("has_timer")
        hasTimerAdapter.toJson(writer, value.hasTimer)
        writer.endObject()
    }
}
