/*
 * Exercises the data source built by FaxDbModule on its outbound and inbound tables: inserts,
 * lookups by id, updates, single and bulk deletes, and the order of the observed lists.
 */
package fax.app.send.receive.database

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.test.core.app.ApplicationProvider
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import fax.app.send.receive.database.entities.InboundEntity
import fax.app.send.receive.database.entities.OutboundEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaxDataSourceTest {

    private val source = FaxDbModule(ApplicationProvider.getApplicationContext()).dataSource

    /**
     * Both timestamps are 10:00 on the given January day, so the day alone orders the rows; the id
     * also forms the file name.
     */
    private fun outbound(id: String, day: Int) = OutboundEntity(
        id, "$id.pdf", OutboundStatus.WAITING, "+15550100", OutboundStatusDetails.WAITING,
        LocalDateTime(2024, 1, day, 10, 0), LocalDateTime(2024, 1, day, 10, 0)
    )

    @Test
    fun outboundsAreStoredUpdatedObservedNewestFirstAndDeleted() = runBlocking {
        source.insertOutbound(outbound("a", 1), outbound("b", 3), outbound("c", 2))
        // The rows are inserted as a(1), b(3), c(2), and the observed list must come out b, c, a,
        // newest first, whatever the insertion order.
        assertEquals(listOf("b", "c", "a"), source.observeOutbounds().first().map { it.id })

        val row = source.findOutbound("a")!!
        row.status = OutboundStatus.FAILED
        row.details = OutboundStatusDetails.NO_ANSWER
        row.updatedAt = LocalDateTime(2024, 2, 1, 8, 30)
        // Only status, details and updatedAt change; the file check below shows that an update
        // keeps the fields it was not given.
        source.updateOutbound(row)
        val updated = source.findOutbound("a")!!
        assertEquals(OutboundStatus.FAILED, updated.status)
        assertEquals(OutboundStatusDetails.NO_ANSWER, updated.details)
        assertEquals(LocalDateTime(2024, 2, 1, 8, 30), updated.updatedAt)
        assertEquals("a.pdf", updated.file)

        source.deleteOutbound("b")
        assertNull(source.findOutbound("b"))
        // deleteOutbounds clears what remains, here a, so the first emission is empty.
        source.deleteOutbounds()
        assertEquals(emptyList<OutboundEntity>(), source.observeOutbounds().first())
    }

    @Test
    fun inboundsAreStoredObservedNewestFirstAndDeleted() = runBlocking {
        source.insertInbound(
            InboundEntity("x", "x.pdf", "+1", "+2", LocalDateTime(2024, 1, 1, 0, 0)),
            InboundEntity("y", "y.pdf", "+3", "+4", LocalDateTime(2024, 1, 5, 0, 0)),
        )
        // y is dated January 5 and x January 1, so y comes first.
        assertEquals(listOf("y", "x"), source.observeInbounds().first().map { it.id })
        assertEquals("+3", source.findInbound("y")!!.from)
        source.deleteInbound("y")
        assertNull(source.findInbound("y"))
        source.deleteInbounds()
        assertEquals(0, source.observeInbounds().first().size)
    }

    @Test
    fun insertingAnExistingIdFails() {
        // Each call gets its own runBlocking because the test body is not a coroutine and
        // assertThrows needs a plain lambda.
        runBlocking { source.insertOutbound(outbound("a", 1)) }
        assertThrows(SQLiteConstraintException::class.java) {
            // A second row with id a, even with another date, must be rejected by the key
            // constraint rather than replace the first row.
            runBlocking { source.insertOutbound(outbound("a", 2)) }
        }
    }
}
