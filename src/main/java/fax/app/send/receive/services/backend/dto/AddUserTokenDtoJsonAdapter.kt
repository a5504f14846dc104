/*
 * Reads and writes AddUserTokenDto as a JSON object whose only known key is token, using a String
 * adapter fetched from the supplied Moshi.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddUserTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddUserTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AddUserTokenDto").append(')') }

  public override fun fromJson(reader: JsonReader): AddUserTokenDto {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only 0 or -1 can come back, since options holds one name; unknown keys are skipped
      // together with their values.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The check for token runs only after endObject, so an object with no token key fails with
    // missingProperty rather than unexpectedNull.
    reader.endObject()
    return AddUserTokenDto(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddUserTokenDto?) {
    // A null input throws; callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
