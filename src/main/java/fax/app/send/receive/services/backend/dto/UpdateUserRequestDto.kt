/*
 * Request body carrying only the email delivery report preference.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateUserRequestDto(
    @Json val deliveryReportViaEmail: Boolean
)
