/*
 * Reads and writes Products as a JSON object with three subscription-id keys, mapped onto sku1 to
 * sku3 through one shared non-null String adapter. fromJson accepts the names in any order and
 * skips unknown ones. It builds Products only after all three keys have been seen with non-null
 * values. toJson writes the three keys in a fixed order.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Products>() {
  /**
   * The index selectName returns comes from this order; android_subscription_id_2 gives 1, which
   * fills sku2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android_subscription_id_1",
      "android_subscription_id_2", "android_subscription_id_3")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku1")

  override fun toString(): String = "GeneratedJsonAdapter(Products)"

  /**
   * A JSON null on a key throws at once. An absent key throws missingProperty after endObject. A
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Products {
    reader.beginObject()
    var sku1: String? = null
    var sku2: String? = null
    var sku3: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sku1 = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("sku1",
            "android_subscription_id_1", reader)
        1 -> sku2 = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("sku2",
            "android_subscription_id_2", reader)
        2 -> sku3 = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("sku3",
            "android_subscription_id_3", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of the unknown key, nested or not, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Products(
        sku1 = sku1 ?: throw Util.missingProperty("sku1", "android_subscription_id_1", reader),
        sku2 = sku2 ?: throw Util.missingProperty("sku2", "android_subscription_id_2", reader),
        sku3 = sku3 ?: throw Util.missingProperty("sku3", "android_subscription_id_3", reader)
    )
  }

  /**
   * Rejects a null Products; callers that need null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Products?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android_subscription_id_1")
    this.stringAdapter.toJson(writer, value.sku1)
    writer.name("android_subscription_id_2")
    this.stringAdapter.toJson(writer, value.sku2)
    writer.name("android_subscription_id_3")
    this.stringAdapter.toJson(writer, value.sku3)
    writer.endObject()
  }
}
