/*
 * Maps AuthGoogleRequestDto to and from a two-key JSON object. Keys are parsed into nullable
 * locals, and the object is constructed only after endObject, so missing keys can be reported.
 * Output always writes idToken before trackingId, whatever order the input used.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthGoogleRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthGoogleRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "trackingId")

  /**
   * One String adapter serves both fields; the idToken name passed here does not stop it being
   * used for trackingId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  /**
   * Capacity 42 matches 21 prefix characters, 20 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthGoogleRequestDto").append(')') }

  public override fun fromJson(reader: JsonReader): AuthGoogleRequestDto {
    var idToken: String? = null
    var trackingId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "idToken", reader)

        // A JSON null here throws at once, while an absent trackingId is caught only by the
        // missingProperty check below.
        1 -> trackingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingId",
            "trackingId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthGoogleRequestDto(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        trackingId = trackingId ?: throw Util.missingProperty("trackingId", "trackingId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthGoogleRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("trackingId")
    stringAdapter.toJson(writer, value_.trackingId)
    writer.endObject()
  }
}
