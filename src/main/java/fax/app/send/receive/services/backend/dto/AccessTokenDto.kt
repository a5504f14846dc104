/*
 * Pairs a required access token string with a UserDto under the JSON keys accessToken and user.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccessTokenDto(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "user") val user: UserDto,
)
