/*
 * Serializes UserDto to and from a JSON object with eight keys. fromJson holds each field in a
 * nullable local while it walks the keys in any order. It routes each key by its index in options
 * to a shared adapter, then builds UserDto once the object closes. Seven fields throw on JSON null
 * and again if still unset at the end; only number accepts absence or null. toJson writes the keys
 * in the fixed order of options and rejects a null UserDto.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.datetime.LocalDateTime

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
  /**
   * Indexes 0 to 7 here must match the when branches in fromJson; for example, trackingId is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "userTokens",
      "hasEmail", "createdAt", "deliveryReportViaEmail", "number", "trackingId")

  /**
   * One String adapter serves id, name and trackingId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userTokens")

  /**
   * Shared by hasEmail and deliveryReportViaEmail.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasEmail")

  /**
   * createdAt is read through whatever adapter the given Moshi resolves for kotlinx LocalDateTime;
   * Moshi ships none of its own for that type.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val nullableNumberDtoAdapter: JsonAdapter<NumberDto?> = moshi.adapter(NumberDto::class.java, emptySet(), "number")

  /**
   * Capacity 29 is 21 prefix characters plus 7 for UserDto plus 1 bracket.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserDto").append(')') }

  override fun fromJson(reader: JsonReader): UserDto {
    var id: String? = null
    var name: String? = null
    var userTokens: List<String>? = null
    var hasEmail: Boolean? = null
    var createdAt: LocalDateTime? = null
    var deliveryReportViaEmail: Boolean? = null
    var number: NumberDto? = null
    var trackingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here inside the loop, while leaving id out fails only after
        // endObject through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> userTokens = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userTokens", "userTokens", reader)
        3 -> hasEmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEmail",
            "hasEmail", reader)
        4 -> createdAt = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        5 -> deliveryReportViaEmail = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deliveryReportViaEmail", "deliveryReportViaEmail", reader)
        // There is no null check: a JSON null or a missing number both leave this null, which
        // UserDto allows.
        6 -> number = nullableNumberDtoAdapter.fromJson(reader)
        7 -> trackingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingId",
            "trackingId", reader)
        -1 -> {
          // Unknown keys and their values are skipped, so additions to the payload do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so with several fields missing the error names the first, id
    // before name.
    return UserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        userTokens = userTokens ?: throw Util.missingProperty("userTokens", "userTokens", reader),
        hasEmail = hasEmail ?: throw Util.missingProperty("hasEmail", "hasEmail", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        deliveryReportViaEmail = deliveryReportViaEmail ?: throw
            Util.missingProperty("deliveryReportViaEmail", "deliveryReportViaEmail", reader),
        number = number,
        trackingId = trackingId ?: throw Util.missingProperty("trackingId", "trackingId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("userTokens")
    listOfStringAdapter.toJson(writer, value.userTokens)
    writer.name("hasEmail")
    booleanAdapter.toJson(writer, value.hasEmail)
    writer.name("createdAt")
    localDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("deliveryReportViaEmail")
    booleanAdapter.toJson(writer, value.deliveryReportViaEmail)
    writer.name("number")
    nullableNumberDtoAdapter.toJson(writer, value.number)
    writer.name("trackingId")
    stringAdapter.toJson(writer, value.trackingId)
    writer.endObject()
  }
}
