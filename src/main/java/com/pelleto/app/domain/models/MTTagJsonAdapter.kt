/*
 * Reads and writes MTTag JSON objects through Moshi, with child adapters for Long, String and
 * Boolean. fromJson collects the three values while scanning keys, then builds the tag from id and
 * name and assigns isPremium afterwards, since that property is not a constructor parameter.
 * toJson always writes id, name and premium.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MTTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MTTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPremium")

  override fun fromJson(reader: JsonReader): MTTag {
    var id: Long? = null
    var name: String? = null
    var isPremium = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and name are required: an explicit null throws unexpectedNull here, and a missing key
        // throws missingProperty once the object is closed.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // premium is optional; an absent key and a JSON null both leave it false.
        2 -> isPremium = booleanAdapter.fromJson(reader) ?: false
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped before the loop continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MTTag(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    ).apply { this.isPremium = isPremium }
  }

  override fun toJson(writer: JsonWriter, value_: MTTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("MTTag")
      .append(')') }
}
