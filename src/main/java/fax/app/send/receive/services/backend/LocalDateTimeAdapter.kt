package fax.app.send.receive.services.backend

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class LocalDateTimeAdapter {

    /**
     * The value is treated as wall time in the device's current zone, as fromJson gives it.
     */
    @ToJson
    fun toJson(localDateTime: LocalDateTime): String = localDateTime.toInstant(TimeZone.currentSystemDefault()).toString()

    @FromJson
    fun fromJson(string: String): LocalDateTime {
       // Needs an ISO-8601 instant with an offset or Z, otherwise it throws. The result is in the
       // device's current zone.
       return string.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
    }

}
