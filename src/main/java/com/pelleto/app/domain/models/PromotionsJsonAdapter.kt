/*
 * Reads and writes Promotions as a JSON object with two promo-text keys, using one shared non-null
 * String adapter for both. fromJson takes the names in any order, skips unknown ones, and builds
 * Promotions only once both keys are present and non-null. toJson writes the two keys in a fixed
 * order.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotions>() {
  /**
   * selectName returns 0 for the first key and 1 for the second; this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android_promo_text_1",
      "android_promo_text_2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "promo1")

  override fun toString(): String = "GeneratedJsonAdapter(Promotions)"

  /**
   * A JSON null throws immediately. A missing key throws after endObject. A repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): Promotions {
    reader.beginObject()
    var promo1: String? = null
    var promo2: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> promo1 = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("promo1",
            "android_promo_text_1", reader)
        1 -> promo2 = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("promo2",
            "android_promo_text_2", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown key's entire value, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Promotions(
        promo1 = promo1 ?: throw Util.missingProperty("promo1", "android_promo_text_1", reader),
        promo2 = promo2 ?: throw Util.missingProperty("promo2", "android_promo_text_2", reader)
    )
  }

  /**
   * Rejects a null Promotions; wrap the adapter in nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value: Promotions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android_promo_text_1")
    this.stringAdapter.toJson(writer, value.promo1)
    writer.name("android_promo_text_2")
    this.stringAdapter.toJson(writer, value.promo2)
    writer.endObject()
  }
}
