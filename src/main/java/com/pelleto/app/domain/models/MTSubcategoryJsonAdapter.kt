/*
 * Converts MTSubcategory to and from JSON with Moshi, using one child adapter per field type and
 * matching keys by their position in options. fromJson clears a bit in mask for each defaulted
 * parameter it reads. When all nine defaulted parameters are present, it calls the primary
 * constructor directly. Otherwise it calls the Kotlin synthetic default constructor, looked up
 * once by reflection and cached in constructorRef, which substitutes the declared default for
 * every bit still set. toJson writes all ten keys, mapping shareUrl to dynamic_link.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MTSubcategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MTSubcategory>() {
  /**
   * Indices 0 to 9 here are the branch numbers in fromJson's when, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture",
      "category", "tags", "view", "artist", "artist_picture", "info", "dynamic_link")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  private val categoryAdapter: JsonAdapter<MTCategory> = moshi.adapter(MTCategory::class.java,
      emptySet(), "category")

  private val tagsAdapter: JsonAdapter<List<MTTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MTTag::class.java), emptySet(),
          "tags")

  private val viewAdapter: JsonAdapter<SubcategoryType> = moshi.adapter(SubcategoryType::class.java,
      emptySet(), "view")

  /**
   * Cached lazily; concurrent first calls may each look it up, which only repeats the reflection
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<MTSubcategory>? = null

  override fun fromJson(reader: JsonReader): MTSubcategory {
    // Each parameter with a default value clears its own bit once it has been read
    var mask = -1
    var id: Long = 0L
    var name: String? = null
    var picture: String? = null
    var category: MTCategory? = null
    var tags: List<MTTag>? = null
    var view: SubcategoryType? = null
    var artist: String? = null
    var artistPicture: String? = null
    var info: String? = null
    var dynamicLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            picture = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            // category has no default, so it has no mask bit; an explicit null throws here and an
            // absent key throws missingProperty after the loop.
            category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                "category", reader)
        }
        4 -> {
            tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            view = viewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
            mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
            // For artist, artist_picture, info and dynamic_link, an explicit JSON null stays null,
            // while an absent key leaves its bit set so the constructor's default empty string is
            // used.
            artist = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
            artistPicture = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
            info = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
            dynamicLink = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter with a default value was present
    if (mask == 0xfffffc08.toInt()) {
      // Reaching here means mask equals 0xfffffc08: bits 0 to 2 and 4 to 9 are cleared, while bit
      // 3 (category) and bits 10 and up are still set. So every defaulted value was read, and the
      // casts on non-null name, tags and view cannot fail.
      return MTSubcategory(
          id = id,
          name = name as String,
          picture = picture,
          category = category ?: throw Util.missingProperty("category", "category", reader),
          tags = tags as List<MTTag>,
          view = view as SubcategoryType,
          artist = artist,
          artistPicture = artistPicture,
          info = info,
          shareUrl = dynamicLink
      )
    }
    // Any absent defaulted key leads here. Example: JSON with only id, name and category leaves
    // mask 0xfffffffc, so picture, tags, view and the four strings take their defaults (null,
    // empty list, GRID, empty strings), and the null placeholders passed for them are ignored.
    val localConstructor: Constructor<MTSubcategory> = this.constructorRef ?:
        MTSubcategory::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, MTCategory::class.java, List::class.java,
            SubcategoryType::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The final two arguments are the mask and the DefaultConstructorMarker slot, which takes
    // null.
    return localConstructor.newInstance(
        id,
        name,
        picture,
        category ?: throw Util.missingProperty("category", "category", reader),
        tags,
        view,
        artist,
        artistPicture,
        info,
        dynamicLink,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MTSubcategory?) {
    // Null values are rejected; nullable fields of this type must use a nullSafe wrapper of this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value_.picture)
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("view")
    viewAdapter.toJson(writer, value_.view)
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value_.artist)
    writer.name("artist_picture")
    nullableStringAdapter.toJson(writer, value_.artistPicture)
    writer.name("info")
    nullableStringAdapter.toJson(writer, value_.info)
    writer.name("dynamic_link")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MTSubcategory").append(')') }
}
