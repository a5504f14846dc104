/*
 * Reads and writes NumberDto as a JSON object, mapping the key "id" to the number property and
 * "releasesAt" to a LocalDateTime. fromJson collects both values in nullable locals while walking
 * the object. It builds the DTO only after endObject, so the order of keys in the input does not
 * matter. toJson always writes "id" before "releasesAt".
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlinx.datetime.LocalDateTime

class NumberDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NumberDto>() {
  /**
   * Positions matter here: 0 is "id" and 1 is "releasesAt", matching the branches of the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "releasesAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "releasesAt")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("NumberDto").append(')') }

  override fun fromJson(reader: JsonReader): NumberDto {
    var number: String? = null
    var releasesAt: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the property, number, and the JSON key, id, so the renaming is
        // visible when decoding fails.
        0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "id",
            reader)
        1 -> releasesAt = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("releasesAt", "releasesAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and the whole object is rejected rather
    // than built partially.
    return NumberDto(
        number = number ?: throw Util.missingProperty("number", "id", reader),
        releasesAt = releasesAt ?: throw Util.missingProperty("releasesAt", "releasesAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NumberDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.number)
    writer.name("releasesAt")
    localDateTimeAdapter.toJson(writer, value_.releasesAt)
    writer.endObject()
  }
}
