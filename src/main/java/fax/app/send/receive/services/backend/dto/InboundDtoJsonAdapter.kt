/*
 * Reads and writes InboundDto as a JSON object with five required keys. Four of them are strings
 * handled by one shared String adapter, and createdAt uses a LocalDateTime adapter taken from the
 * supplied Moshi. Reading fills nullable locals in any key order, skips unknown keys and
 * constructs the object only after endObject, so any key left unset raises missingProperty.
 * Writing emits the keys in a fixed order.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlinx.datetime.LocalDateTime

public class InboundDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InboundDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fileUrl", "from", "to",
      "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This adapter is whatever the supplied Moshi provides for LocalDateTime, so the timestamp's
   * text format is decided there, not here.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("InboundDto").append(')') }

  public override fun fromJson(reader: JsonReader): InboundDto {
    var id: String? = null
    var fileUrl: String? = null
    var from: String? = null
    var to: String? = null
    var createdAt: LocalDateTime? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: id 0, fileUrl 1, from 2, to 3, createdAt 4. A key named
      // subject, for example, yields -1 and is skipped with its value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
            "fileUrl", reader)

        2 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)

        3 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        4 -> createdAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt", "createdAt", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run in constructor-argument order, so an object lacking both id and to
    // reports id.
    return InboundDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InboundDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("fileUrl")
    stringAdapter.toJson(writer, value_.fileUrl)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("createdAt")
    localDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
