/*
 * Converts CreateSubscriptionRequest to and from a JSON object keyed subscription_id and token.
 * Reading matches each key against a prebuilt options table, skips unknown keys and builds the
 * request only after the object closes. Writing emits both keys in a fixed order through one
 * shared String adapter.
 */
package com.pelleto.app.data.mt.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSubscriptionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSubscriptionRequest>() {
  /**
   * The index order here decides the when branches in fromJson: 0 is subscription_id and 1 is
   * token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  override fun fromJson(reader: JsonReader): CreateSubscriptionRequest {
    var subscriptionId: String? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once, while a repeated key simply overwrites the
        // earlier value.
        0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
        1 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is reported as a missing property
    // rather than an unexpected null.
    return CreateSubscriptionRequest(
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
            "subscription_id", reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken", "token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateSubscriptionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreateSubscriptionRequest").append(')') }
}
