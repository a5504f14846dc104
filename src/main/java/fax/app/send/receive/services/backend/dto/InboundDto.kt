/*
 * Holds four required strings and a LocalDateTime, keyed in JSON by their property names.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonClass
import kotlinx.datetime.LocalDateTime

@JsonClass(generateAdapter = true)
class InboundDto(
    val id: String,
    val fileUrl: String,
    val from: String,
    val to: String,
    val createdAt: LocalDateTime,
)
