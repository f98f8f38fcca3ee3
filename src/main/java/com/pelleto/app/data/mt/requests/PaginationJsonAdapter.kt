/*
 * Converts Pagination to and from Moshi JSON with the keys page and page_size. fromJson records
 * which keys it saw in a bit mask. When either key is missing, it falls back to a cached reflected
 * default-argument constructor. toJson always writes both keys.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page", "page_size")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<Pagination>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("Pagination")
            append(')') }

    override fun fromJson(reader: JsonReader): Pagination {
        // Starting at 0 rather than null lets a missing value pass as a primitive int to the
        // default constructor, which ignores it when the matching mask bit is set.
        var page: Int? = 0
        var pageSize: Int? = 0
        // Bit value 1 stands for page and 2 for pageSize, and each is cleared when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                        "page_size", reader)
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
        // -1 with bits 1 and 2 cleared is -4, meaning both keys were present.
        if (mask0 == -4) {
            return Pagination(page!!, pageSize!!)
        }

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Pagination> = this.constructorRef ?:
                Pagination::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: for {"page": 3} the mask is -2 and bit 2 stays set, so the result is page 3
        // with the default pageSize of 10.
        return localConstructor.newInstance(
            page,
            pageSize,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.endObject()
    }
}
