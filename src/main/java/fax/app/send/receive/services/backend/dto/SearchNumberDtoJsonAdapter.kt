/*
 * Converts SearchNumberDto to and from a JSON object. fromJson walks the object's keys, matches
 * each against options by index, and holds values in nullable locals until the object closes, then
 * builds the DTO. toJson writes all three keys in a fixed order. phoneNumber must be present and
 * non-null, while country and region may be absent or null.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchNumberDto>() {
  /**
   * Index order here is what fromJson's when branches match: phoneNumber is 0, country 1, region
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "country",
      "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name, 1 for the bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchNumberDto").append(')') }

  override fun fromJson(reader: JsonReader): SearchNumberDto {
    var phoneNumber: String? = null
    var country: String? = null
    var region: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        1 -> country = nullableStringAdapter.fromJson(reader)
        2 -> region = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchNumberDto(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        country = country,
        region = region
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchNumberDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value.region)
    writer.endObject()
  }
}
