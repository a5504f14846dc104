/*
 * One phone number search hit with optional country and region, serialized by
 * SearchNumberDtoJsonAdapter.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchNumberDto(
    @Json val phoneNumber: String,
    @Json val country: String?,
    @Json val region: String?
)
