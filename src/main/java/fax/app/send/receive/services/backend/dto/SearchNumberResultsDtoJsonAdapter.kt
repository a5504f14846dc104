/*
 * Reads and writes SearchNumberResultsDto as an object with one results array. fromJson hands each
 * element to the adapter Moshi resolves for the parameterized List type, and fails if results is
 * missing or null. toJson needs a non-null value.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchNumberResultsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchNumberResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Built from List<SearchNumberDto> so that Moshi applies its list handling with the
   * SearchNumberDto adapter for each item.
   */
  private val listOfSearchNumberDtoAdapter: JsonAdapter<List<SearchNumberDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchNumberDto::class.java),
      emptySet(), "results")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchNumberResultsDto").append(')') }

  override fun fromJson(reader: JsonReader): SearchNumberResultsDto {
    var results: List<SearchNumberDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate results key overwrites an earlier one, since each match reassigns the
        // variable.
        0 -> results = listOfSearchNumberDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchNumberResultsDto(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchNumberResultsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfSearchNumberDtoAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
