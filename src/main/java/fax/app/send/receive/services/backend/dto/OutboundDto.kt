/*
 * Carries one outbound record as read from JSON. details and createdDate are filled from the keys
 * "statusDetails" and "createdAt", and the other properties from keys of their own names.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import kotlinx.datetime.LocalDateTime

@JsonClass(generateAdapter = true)
class OutboundDto(
  val id: String,
  val fileUrl: String,
  val status: OutboundStatus,
  val to: String,
  val from: String,
  @Json(name = "statusDetails") val details: OutboundStatusDetails,
  @Json(name = "createdAt") val createdDate: LocalDateTime,
  val updatedAt: LocalDateTime,
)
