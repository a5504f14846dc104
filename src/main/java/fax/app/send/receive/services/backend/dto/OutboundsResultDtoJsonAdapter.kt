/*
 * Reads and writes OutboundsResultDto as a JSON object with one recognized key, "results". That
 * key's array is decoded and encoded by the adapter Moshi supplies for List<OutboundDto>. Unknown
 * keys are skipped, and a missing or null results value throws.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OutboundsResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OutboundsResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfOutboundDtoAdapter: JsonAdapter<List<OutboundDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OutboundDto::class.java),
      emptySet(), "results")

  /**
   * The capacity of 40 matches the built text: 21 prefix characters, 18 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OutboundsResultDto").append(')') }

  override fun fromJson(reader: JsonReader): OutboundsResultDto {
    var results: List<OutboundDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the later list replaces the earlier one.
        0 -> results = listOfOutboundDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OutboundsResultDto(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  /**
   * Writes only the results key, and a null value must be handled by a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: OutboundsResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfOutboundDtoAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
