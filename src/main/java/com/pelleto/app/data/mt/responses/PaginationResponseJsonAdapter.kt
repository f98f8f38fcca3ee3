/*
 * Reads and writes PaginationResponse<T> as a JSON object. The item type T is supplied at
 * construction and used to build the adapter for "results". fromJson collects each field and keeps
 * a bit mask of whether next and previous were present. It then calls the primary constructor
 * directly, or, when a default must fill a missing link, calls the defaults constructor found by
 * reflection and cached.
 */
package com.pelleto.app.data.mt.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<PaginationResponse<T>>() {
    /**
     * Moshi supplies one type per type parameter, so any other count fails here before the
     * adapters are built.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous",
            "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "count")

    /**
     * One nullable string adapter serves both next and previous.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")

    /**
     * Builds List<types[0]>, so results decode with T's own adapter.
     */
    private val listAdapter: JsonAdapter<MutableList<T>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            types[0]), emptySet(), "results")

    /**
     * Once found, the reflective constructor is cached, and Volatile makes the cached reference
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationResponse<T>>? = null

    public override fun fromJson(reader: JsonReader): PaginationResponse<T> {
        reader.beginObject()
        // All bits start set. Bit 1 (next) and bit 2 (previous) are cleared when their field is
        // read, which marks that its default must not apply.
        var mask0 = -1
        var count: Int? = null
        var next: String? = null
        var previous: String? = null
        var results: MutableList<T>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // count is required. A JSON null fails here, and an absent key fails only
                    // after the object ends.
                    count = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("count", "count", reader)
                }
                1 -> {
                    next = stringAdapter.fromJson(reader)
                    // -3 has only bit 1 cleared, so a mask of -1 becomes -3.
                    mask0 = mask0 and -3
                }
                2 -> {
                    previous = stringAdapter.fromJson(reader)
                    // -5 clears bit 2. When both links are read, -1 and -3 and -5 gives -7.
                    mask0 = mask0 and -5
                }
                3 -> {
                    // results has no default, so a missing key leaves it null and uses no mask
                    // bit.
                    results = listAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 means next and previous were both present, even as null, so the plain constructor is
        // enough. An example is {"count":2,"next":null,"previous":null,"results":[]}.
        return if (mask0 == -7) {
            PaginationResponse<T>(
                    count = count ?: throw Util.missingProperty("count", "count", reader),
                    next = next,
                    previous = previous,
                    results = results
            )
        } else {
            // The defaults constructor takes the four fields, then the mask and a marker. Each set
            // bit makes it use the declared default for that parameter.
            val localConstructor: Constructor<PaginationResponse<T>> = this.constructorRef ?:
                    (PaginationResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    as Constructor<PaginationResponse<T>>).also { this.constructorRef = it }
            // When only count and results are present, the mask stays -1, so next and previous
            // both receive their default null.
            localConstructor.newInstance(
                    count ?: throw Util.missingProperty("count", "count", reader),
                    next,
                    previous,
                    results,
                    mask0,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PaginationResponse<T>?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("next")
        stringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        stringAdapter.toJson(writer, value_.previous)
        writer.name("results")
        // All four keys are named on every write, even when next, previous or results is null.
        // What the output for null is depends on the delegate adapters and the writer.
        listAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(PaginationResponse)"
}
