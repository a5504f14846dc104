/*
 * Resolves every OutboundStatusDetails entry to its string through a Robolectric context and pins
 * several of the texts. Two entries share the generic error text, and the count of distinct texts,
 * 9, catches any further entry that ends up on a shared resource.
 */
package fax.app.send.receive.database.addition

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutboundStatusDetailsTest {

    @Test
    fun detailsReadTheirStringResources() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val texts = OutboundStatusDetails.entries.associateWith { it.getDetails(context) }
        assertEquals("Waiting to be sent", texts[OutboundStatusDetails.WAITING])
        assertEquals("The line was busy", texts[OutboundStatusDetails.BUSY])
        assertEquals("The fax was sent", texts[OutboundStatusDetails.FAX_SENT])
        assertEquals("An error occurred while sending", texts[OutboundStatusDetails.UNKNOWN_ERROR])
        assertEquals(texts[OutboundStatusDetails.UNKNOWN_ERROR], texts[OutboundStatusDetails.FAILED_TO_HANDSHAKE])
        assertEquals(9, texts.values.toSet().size)
    }
}
