/*
 * Reads an MTTrack from a JSON object and writes one back, mapping snake_case keys such as
 * picture_big and dynamic_link onto the model's properties. fromJson matches each key against the
 * options table, decodes its value with one of the typed delegate adapters built in the
 * constructor, and keeps it in a local. Once the object closes, it checks that every required
 * value arrived and builds the track. A bit mask records which of the four defaulted properties
 * appeared and chooses between the plain constructor and Kotlin's defaults constructor, which is
 * looked up by reflection once and cached. toJson writes every property back under the same keys.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTTrackJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MTTrack>() {
    /**
     * Each name's position is the index selectName returns, so the branch numbers in fromJson
     * depend on this order; adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "file",
            "artist",
            "album",
            "title",
            "info",
            "picture",
            "picture_big",
            "picture_medium",
            "picture_small",
            "tags",
            "is_recommended",
            "is_liked",
            "premium",
            "duration",
            "category",
            "subcategory",
            "dynamic_link",
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * One non-null String delegate decodes file, artist, album, title and info; a JSON null still
     * comes back as null here and is turned into an exception by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "file")
    /**
     * Shared by picture and its three sizes, by duration and by dynamic_link; a JSON null simply
     * yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "picture")
    private val tagsAdapter: JsonAdapter<List<MTTag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MTTag::class.java),
            emptySet(),
            "tags",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isRecommended")
    private val categoryAdapter: JsonAdapter<MTCategory?> =
        moshi.adapter(MTCategory::class.java, emptySet(), "category")
    private val subcategoryAdapter: JsonAdapter<MTSubcategory?> =
        moshi.adapter(MTSubcategory::class.java, emptySet(), "subcategory")

    @Volatile
    private var constructorRef: Constructor<MTTrack>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MTTrack)"
    }

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, and a required key that is
     * absent or null raises an exception, so a partly filled track is never returned.
     */
    override fun fromJson(reader: JsonReader): MTTrack {
        var id: Long? = null
        var file_: String? = null
        var artist: String? = null
        var album: String? = null
        var title: String? = null
        var info: String? = null
        var picture: String? = null
        var pictureBig: String? = null
        var pictureMedium: String? = null
        var pictureSmall: String? = null
        var tags: List<MTTag>? = null
        // These false values are placeholders only: if the key is absent, its mask bit stays set
        // and the defaults constructor ignores what is passed.
        var isRecommended: Boolean = false
        var isLiked: Boolean = false
        var premium: Boolean = false
        var duration: String? = null
        var category: MTCategory? = null
        var subcategory: MTSubcategory? = null
        var shareUrl: String? = null
        // Starts with every bit set; bits 11 to 14 match the parameter positions of isRecommended,
        // isLiked, premium and duration, and each is cleared when its key is read, so a bit left
        // set means use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value are skipped here to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here at once with the reader's
                // path; an absent key is caught only after endObject.
                0 ->
                    id =
                        this.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    file_ =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("file_", "file", reader)
                2 -> artist = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("artist", "artist", reader)
                3 -> album = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("album", "album", reader)
                4 -> title = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> info = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("info", "info", reader)
                6 -> picture = this.nullableStringAdapter.fromJson(reader)
                7 -> pictureBig = this.nullableStringAdapter.fromJson(reader)
                8 -> pictureMedium = this.nullableStringAdapter.fromJson(reader)
                9 -> pictureSmall = this.nullableStringAdapter.fromJson(reader)
                10 -> tags = this.tagsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                11 -> {
                    isRecommended =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isRecommended", "is_recommended", reader)

                    // 0x800 is bit 11, so once is_recommended has been read, the parsed value is
                    // not replaced by the default.
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isLiked =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLiked", "is_liked", reader)

                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    premium =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premium", "premium", reader)

                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    duration = this.nullableStringAdapter.fromJson(reader)

                    // Bit 14 is cleared even when the value is JSON null, so an explicit null
                    // replaces duration's default while an absent key keeps it.
                    mask0 = mask0 and 0x4000.inv()
                }
                // category, subcategory and dynamic_link have no mask bit: absent and null both
                // arrive as null.
                15 -> category = this.categoryAdapter.fromJson(reader)
                16 -> subcategory = this.subcategoryAdapter.fromJson(reader)
                17 -> shareUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        // Clearing bits 11 to 14 from -1 gives -1 minus 0x7800 (30720), which is -30721, so the
        // test below passes only when all four defaulted keys were read; without premium, the mask
        // is -1 minus 22528, which is -22529, and the reflective path runs.
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        if (mask0 == -30721) {
            return MTTrack(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                file_
                    ?: throw Util.missingProperty("file_", "file", reader),
                artist
                    ?: throw Util.missingProperty("artist", "artist", reader),
                album
                    ?: throw Util.missingProperty("album", "album", reader),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                info
                    ?: throw Util.missingProperty("info", "info", reader),
                picture,
                pictureBig,
                pictureMedium,
                pictureSmall,
                tags
                    ?: throw Util.missingProperty("tags", "tags", reader),
                isRecommended,
                isLiked,
                premium,
                duration,
                category,
                subcategory,
                shareUrl,
            )
        } else {
            // Defaults are filled in by the synthetic defaults constructor, looked up once and cached
            val localConstructor: Constructor<MTTrack> =
                this.constructorRef
                    ?: MTTrack::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        MTCategory::class.java,
                        MTSubcategory::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }

            // The two trailing arguments are the defaults bit mask and the null marker that end
            // the reflective signature; every other argument must stay in the same order as its
            // parameter types.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                file_
                    ?: throw Util.missingProperty("file_", "file", reader),
                artist
                    ?: throw Util.missingProperty("artist", "artist", reader),
                album
                    ?: throw Util.missingProperty("album", "album", reader),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                info
                    ?: throw Util.missingProperty("info", "info", reader),
                picture,
                pictureBig,
                pictureMedium,
                pictureSmall,
                tags
                    ?: throw Util.missingProperty("tags", "tags", reader),
                isRecommended,
                isLiked,
                premium,
                duration,
                category,
                subcategory,
                shareUrl,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all eighteen keys in a fixed order with the names fromJson reads, so shareUrl goes
     * out as dynamic_link and a written track can be read back by this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MTTrack?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("file")
        this.stringAdapter.toJson(writer, value.file)
        writer.name("artist")
        this.stringAdapter.toJson(writer, value.artist)
        writer.name("album")
        this.stringAdapter.toJson(writer, value.album)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("info")
        this.stringAdapter.toJson(writer, value.info)
        writer.name("picture")
        this.nullableStringAdapter.toJson(writer, value.picture)
        writer.name("picture_big")
        this.nullableStringAdapter.toJson(writer, value.pictureBig)
        writer.name("picture_medium")
        this.nullableStringAdapter.toJson(writer, value.pictureMedium)
        writer.name("picture_small")
        this.nullableStringAdapter.toJson(writer, value.pictureSmall)
        writer.name("tags")
        this.tagsAdapter.toJson(writer, value.tags)
        writer.name("is_recommended")
        this.booleanAdapter.toJson(writer, value.isRecommended)
        writer.name("is_liked")
        this.booleanAdapter.toJson(writer, value.isLiked)
        writer.name("premium")
        this.booleanAdapter.toJson(writer, value.premium)
        writer.name("duration")
        this.nullableStringAdapter.toJson(writer, value.duration)
        writer.name("category")
        this.categoryAdapter.toJson(writer, value.category)
        writer.name("subcategory")
        this.subcategoryAdapter.toJson(writer, value.subcategory)
        writer.name("dynamic_link")
        this.nullableStringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }
}
