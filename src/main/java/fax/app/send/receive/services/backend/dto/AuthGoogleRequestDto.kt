/*
 * Holds two required strings, serialized under the JSON keys idToken and trackingId.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthGoogleRequestDto(
    @Json(name = "idToken") val idToken: String,
    @Json(name = "trackingId") val trackingId: String,
)
