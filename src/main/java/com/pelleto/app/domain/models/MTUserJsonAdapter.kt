/*
 * Converts MTUser to and from a JSON object with snake_case keys, handing each field to a Moshi
 * adapter obtained once at construction. fromJson walks the object's names and matches each one by
 * index against options. It collects values in locals before building MTUser, so key order in the
 * input does not matter. id, email and first_name must be present and non-null, while the other
 * five may be absent and stay null. toJson always writes all eight keys in a fixed order.
 */
package com.pelleto.app.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MTUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MTUser>() {
  /**
   * The position in this list is the index selectName returns, and it must match the when branches
   * in fromJson; for example "country" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email",
      "first_name", "country", "gender", "picture", "birthday", "status")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Shared by country and picture, both of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  private val genderAdapter: JsonAdapter<MTGender> = moshi.adapter(MTGender::class.java,
      emptySet(), "gender")

  private val birthdayAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "birthday")

  private val statusAdapter: JsonAdapter<MTUserStatus> = moshi.adapter(MTUserStatus::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(MTUser)"

  /**
   * A repeated key keeps its last value. A JSON null on a required key throws as soon as it is
   * read. An absent required key throws only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): MTUser {
    reader.beginObject()
    var id: Int? = null
    var email: String? = null
    var firstName: String? = null
    var country: String? = null
    var gender: MTGender? = null
    var picture: String? = null
    var birthday: Date? = null
    var status: MTUserStatus? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)?:throw Util.unexpectedNull("id", "id", reader)
        1 -> email = emailAdapter.fromJson(reader)?:throw Util.unexpectedNull("email", "email",
            reader)
        // first_name reuses the non-null String adapter, so a JSON null here fails the same way a
        // null email does.
        2 -> firstName = emailAdapter.fromJson(reader)?:throw Util.unexpectedNull("firstName",
            "first_name", reader)
        3 -> country = nullableStringAdapter.fromJson(reader)
        4 -> gender = genderAdapter.fromJson(reader)
        5 -> picture = nullableStringAdapter.fromJson(reader)
        6 -> birthday = birthdayAdapter.fromJson(reader)
        7 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array under the unknown key, which leaves
          // the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject. Optional fields that never appeared
    // pass through as null.
    return MTUser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        country = country,
        gender = gender,
        picture = picture,
        birthday = birthday,
        status = status
    )
  }

  /**
   * A null MTUser is rejected; wrapping the adapter in nullSafe() is the way to write null. Null
   * optional fields are still passed to their adapters rather than left out.
   */
  override fun toJson(writer: JsonWriter, value: MTUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("email")
    this.emailAdapter.toJson(writer, value.email)
    writer.name("first_name")
    this.emailAdapter.toJson(writer, value.firstName)
    writer.name("country")
    this.nullableStringAdapter.toJson(writer, value.country)
    writer.name("gender")
    this.genderAdapter.toJson(writer, value.gender)
    writer.name("picture")
    this.nullableStringAdapter.toJson(writer, value.picture)
    writer.name("birthday")
    this.birthdayAdapter.toJson(writer, value.birthday)
    writer.name("status")
    this.statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
