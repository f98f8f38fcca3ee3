/*
 * Reads and writes CreateSubscriptionResponse as a JSON object with one "token" field, and passes
 * the string value to Moshi's String adapter. fromJson walks the object's names against the
 * prebuilt options and only builds the response after endObject. It fails if the token was absent
 * or was null.
 */
package com.pelleto.app.data.mt.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSubscriptionResponseJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<CreateSubscriptionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val purchaseTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "purchaseToken")

    public override fun fromJson(reader: JsonReader): CreateSubscriptionResponse {
        var purchaseToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options: 0 for "token", or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for token is rejected at once rather than stored.
                    purchaseToken = purchaseTokenAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("purchaseToken", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "token" appears more than once, each read overwrites the last, so the final value
        // wins.
        return CreateSubscriptionResponse(
                purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateSubscriptionResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        purchaseTokenAdapter.toJson(writer, value_.purchaseToken)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CreateSubscriptionResponse)"
}
