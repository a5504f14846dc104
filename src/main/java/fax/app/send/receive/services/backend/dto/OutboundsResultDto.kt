/*
 * Wraps the list of outbound records found under the JSON key "results".
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OutboundsResultDto(
  val results: List<OutboundDto>,
)
