/*
 * Pins how the shared Moshi reads and writes backend DTOs. Statuses map to wire strings, dates are
 * ISO instants on the wire and device-zone LocalDateTimes in the DTOs, unknown fields are skipped
 * and missing required fields fail. Plain JUnit is enough, since only JSON is involved.
 */
package fax.app.send.receive.services.backend

import com.squareup.moshi.JsonDataException
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import fax.app.send.receive.services.backend.BackendFactory.Companion.SHARED_MOSHI
import fax.app.send.receive.services.backend.dto.AccessTokenDto
import fax.app.send.receive.services.backend.dto.OutboundDto
import fax.app.send.receive.services.backend.dto.OutboundsResultDto
import fax.app.send.receive.services.backend.dto.UpdateUserRequestDto
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class BackendJsonTest {

    /**
     * createdAt carries a +02:00 offset and updatedAt is in UTC, so reading must bring both to
     * instants before turning them into local times.
     */
    private val outbound = """{"id":"o1","fileUrl":"https://f/1.pdf","status":"failed","to":"+1","from":"+2",""" +
        """"statusDetails":"no_answer","createdAt":"2024-01-02T12:00:00+02:00","updatedAt":"2024-01-02T10:05:00Z"}"""

    /**
     * Turns an instant into the device-zone LocalDateTime, the form the DTO fields hold.
     */
    private fun local(instant: String) = Instant.parse(instant).toLocalDateTime(TimeZone.currentSystemDefault())

    @Test
    fun readsDtosWithDatesAndStatuses() {
        val result = SHARED_MOSHI.adapter(OutboundsResultDto::class.java)
            .fromJson("""{"results":[$outbound],"extra":1}""")!!.results.single()
        assertEquals(OutboundStatus.FAILED, result.status)
        assertEquals(OutboundStatusDetails.NO_ANSWER, result.details)
        // 12:00 at +02:00 is 10:00 UTC, so createdDate must equal the local time of 10:00Z.
        assertEquals(local("2024-01-02T10:00:00Z"), result.createdDate)
        assertEquals(local("2024-01-02T10:05:00Z"), result.updatedAt)

        val token = SHARED_MOSHI.adapter(AccessTokenDto::class.java).fromJson(
            """{"accessToken":"t","user":{"id":"u","name":"N","userTokens":["a"],"hasEmail":true,""" +
                """"createdAt":"2024-01-01T00:00:00Z","deliveryReportViaEmail":false,""" +
                """"number":{"id":"+15550100","releasesAt":"2024-03-01T00:00:00Z"},"trackingId":"tr"}}"""
        )!!
        assertEquals("t", token.accessToken)
        // The nested number object's id arrives in the number property.
        assertEquals("+15550100", token.user.number!!.number)
        assertEquals(local("2024-03-01T00:00:00Z"), token.user.number!!.releasesAt)
        assertEquals("tr", token.user.trackingId)
    }

    @Test
    fun writesDtosWithDatesInTheDeviceZoneAndStatuses() {
        val zone = java.util.TimeZone.getDefault()
        // With Tokyo as the default zone, local() below yields Tokyo wall-clock times, 19:00 and
        // 19:05:30. The writer must turn these back into the same UTC instants; a writer that
        // ignored the zone would print 19:00. The old default is restored in finally so other
        // tests keep their zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"))
        val json = try {
            OutboundDto(
                "o1", "f", OutboundStatus.SUCCESS, "+1", "+2", OutboundStatusDetails.FAX_SENT,
                local("2024-01-02T10:00:00Z"), local("2024-01-02T10:05:30Z")
            ).let { SHARED_MOSHI.adapter(OutboundDto::class.java).toJson(it) }
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        // SUCCESS is written as "sent" and FAX_SENT as "fax_sent", and the seconds are kept.
        assertEquals(
            """{"id":"o1","fileUrl":"f","status":"sent","to":"+1","from":"+2","statusDetails":"fax_sent",""" +
                """"createdAt":"2024-01-02T10:00:00Z","updatedAt":"2024-01-02T10:05:30Z"}""",
            json
        )
        assertEquals(
            """{"deliveryReportViaEmail":true}""",
            SHARED_MOSHI.adapter(UpdateUserRequestDto::class.java).toJson(UpdateUserRequestDto(true))
        )
    }

    @Test
    fun unknownStatusReadsAsNullAndMissingFieldsFail() {
        // An unknown value read on its own becomes null instead of throwing.
        assertNull(SHARED_MOSHI.adapter(OutboundStatus::class.java).fromJson("\"lost\""))
        assertNull(SHARED_MOSHI.adapter(OutboundStatusDetails::class.java).fromJson("\"lost\""))
        val adapter = SHARED_MOSHI.adapter(OutboundDto::class.java)
        // Inside OutboundDto the same unknown status fails, as do a missing to field and a result
        // object without results, so these fields are required.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(outbound.replace("\"failed\"", "\"lost\"")) }
        assertThrows(JsonDataException::class.java) { adapter.fromJson(outbound.replace("\"to\":\"+1\",", "")) }
        assertThrows(JsonDataException::class.java) {
            SHARED_MOSHI.adapter(OutboundsResultDto::class.java).fromJson("{}")
        }
    }
}
