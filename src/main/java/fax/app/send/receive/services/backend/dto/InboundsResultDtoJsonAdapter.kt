/*
 * Reads and writes InboundsResultDto as a JSON object whose only recognized key is "results". The
 * list itself is handed to the adapter Moshi supplies for List<InboundDto>. That adapter is looked
 * up once, at construction, and reused for every call.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InboundsResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InboundsResultDto>() {
  /**
   * Index 0 is the value selectName returns for "results" below, so adding a key means adding a
   * matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfInboundDtoAdapter: JsonAdapter<List<InboundDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InboundDto::class.java),
      emptySet(), "results")

  /**
   * The capacity of 39 is the exact length of the built text: 21 characters of prefix, 17 of class
   * name and one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InboundsResultDto").append(')') }

  override fun fromJson(reader: JsonReader): InboundsResultDto {
    var results: List<InboundDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for results throws instead of being stored, and a repeated key keeps the
        // last list read.
        0 -> results = listOfInboundDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InboundsResultDto(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InboundsResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfInboundDtoAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
