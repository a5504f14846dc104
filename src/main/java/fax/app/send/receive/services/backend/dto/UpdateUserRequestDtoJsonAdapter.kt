/*
 * Maps UpdateUserRequestDto to and from an object holding one required boolean. fromJson scans the
 * keys, skips any it does not know, and throws if deliveryReportViaEmail is never seen or is null.
 * toJson writes that single key.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryReportViaEmail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deliveryReportViaEmail")

  /**
   * Capacity 42 is 21 prefix characters, 20 for the class name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateUserRequestDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdateUserRequestDto {
    // Nullable so that an absent key can be told apart from false after the loop.
    var deliveryReportViaEmail: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deliveryReportViaEmail = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deliveryReportViaEmail", "deliveryReportViaEmail", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserRequestDto(
        deliveryReportViaEmail = deliveryReportViaEmail ?: throw
            Util.missingProperty("deliveryReportViaEmail", "deliveryReportViaEmail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateUserRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryReportViaEmail")
    booleanAdapter.toJson(writer, value.deliveryReportViaEmail)
    writer.endObject()
  }
}
