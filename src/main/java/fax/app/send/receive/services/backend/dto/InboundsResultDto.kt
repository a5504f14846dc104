/*
 * Wraps a required list of InboundDto under the JSON key results.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InboundsResultDto(
    val results: List<InboundDto>,
)
