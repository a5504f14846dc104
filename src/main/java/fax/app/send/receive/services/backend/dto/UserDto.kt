/*
 * Account record with tokens, creation time and an optional number; every field except number is
 * required when parsed by UserDtoJsonAdapter.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.datetime.LocalDateTime

@JsonClass(generateAdapter = true)
class UserDto(
    @Json val id: String,
    @Json val name: String,
    @Json val userTokens: List<String>,
    @Json val hasEmail: Boolean,
    @Json val createdAt: LocalDateTime,
    @Json val deliveryReportViaEmail: Boolean,
    @Json val number: NumberDto?,
    @Json val trackingId: String
)
