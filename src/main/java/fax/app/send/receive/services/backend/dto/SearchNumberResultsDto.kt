/*
 * Wraps the list of search hits under a single results key.
 */
package fax.app.send.receive.services.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchNumberResultsDto(
    @Json val results: List<SearchNumberDto>
)
