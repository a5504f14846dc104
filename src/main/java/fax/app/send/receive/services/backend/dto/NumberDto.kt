/*
 * Holds a number entry read from JSON, where the number itself arrives under the key "id".
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.datetime.LocalDateTime

@JsonClass(generateAdapter = true)
class NumberDto(
  @Json(name = "id") val number: String,
  @Json(name = "releasesAt") val releasesAt: LocalDateTime,
)
