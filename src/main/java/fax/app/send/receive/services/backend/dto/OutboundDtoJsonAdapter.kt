/*
 * Reads and writes OutboundDto as a flat JSON object with eight keys, delegating each value to an
 * adapter obtained from Moshi once, at construction. One string adapter serves id, fileUrl, to and
 * from, and one LocalDateTime adapter serves both timestamps, while status and details use
 * adapters for their own types. fromJson fills nullable locals in whatever order the keys arrive,
 * then builds the DTO after endObject, rejecting any value that stayed null. toJson writes the
 * keys in a fixed order.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import kotlinx.datetime.LocalDateTime

class OutboundDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OutboundDto>() {
  /**
   * The list position of each name is the branch number used in fromJson, so reordering or
   * inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fileUrl", "status",
      "to", "from", "statusDetails", "createdAt", "updatedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val outboundStatusAdapter: JsonAdapter<OutboundStatus> = moshi.adapter(OutboundStatus::class.java,
      emptySet(), "status")

  private val outboundStatusDetailsAdapter: JsonAdapter<OutboundStatusDetails> =
      moshi.adapter(OutboundStatusDetails::class.java, emptySet(), "details")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdDate")

  /**
   * 33 is the length of the resulting text: 21 characters of prefix, 11 of class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OutboundDto").append(')') }

  override fun fromJson(reader: JsonReader): OutboundDto {
    var id: String? = null
    var fileUrl: String? = null
    var status: OutboundStatus? = null
    var to: String? = null
    var from: String? = null
    var details: OutboundStatusDetails? = null
    var createdDate: LocalDateTime? = null
    var updatedAt: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched position, or -1 for any unlisted key; that key's name and
      // value are then skipped so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
            "fileUrl", reader)
        2 -> status = outboundStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        3 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        4 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        // JSON statusDetails is stored in details, and a null there throws with both spellings
        // named in the message.
        5 -> details = outboundStatusDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "statusDetails", reader)
        6 -> createdDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
            "createdAt", reader)
        7 -> updatedAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key fails through missingProperty: for example, an object lacking "updatedAt"
    // is rejected even when the other seven keys are present.
    return OutboundDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        details = details ?: throw Util.missingProperty("details", "statusDetails", reader),
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
    )
  }

  /**
   * A null value is refused here. Callers that may pass null must wrap this adapter with
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: OutboundDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("fileUrl")
    stringAdapter.toJson(writer, value_.fileUrl)
    writer.name("status")
    outboundStatusAdapter.toJson(writer, value_.status)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    // Writes details back under statusDetails, the same key fromJson reads, so a round trip keeps
    // the field.
    writer.name("statusDetails")
    outboundStatusDetailsAdapter.toJson(writer, value_.details)
    writer.name("createdAt")
    localDateTimeAdapter.toJson(writer, value_.createdDate)
    writer.name("updatedAt")
    localDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
