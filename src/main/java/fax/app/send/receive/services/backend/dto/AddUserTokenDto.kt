/*
 * Request body with one token string, written by Moshi under the key token.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddUserTokenDto(
    @Json(name = "token") val token: String,
)
