/*
 * Checks that bringing the app to the foreground pulls outbounds from the backend only while an
 * access token is stored, saves the fax file under filesDir/faxes, and applies later status
 * changes to the existing row.
 */
package fax.app.send.receive.services

import android.os.Looper
import androidx.startup.InitializationProvider
import fax.app.send.receive.StandIn
import fax.app.send.receive.StandIn.send
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import fax.app.send.receive.ui.home.HomeActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class UpdatesServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    @Test
    fun foregroundPullsNewAndNewerOutboundsOnlyWithAnAccessToken() {
        val fax = StandIn.device("di@example.com").send("+14155550100")
        // Clears errors logged earlier in the JVM so the final check sees only this test's.
        StandIn.logged.clear()
        // Android creates the manifest's providers before the application; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "fax.app.send.receive.androidx-startup")
        // Starts, pauses and stops the home activity, then advances the main looper by a second so
        // work started on the way to the foreground, including delayed steps, gets to run.
        fun foreground() {
            Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val store = StandIn.store
        fun row() = runBlocking { store.findOutbound(fax.id) }

        foreground()
        // While logged out, the pull stores nothing.
        assertNull(row())
        StandIn.logIn("di@example.com")
        foreground()
        StandIn.waitUntil { row() != null }
        // The file downloaded to faxes/<id>.pdf must match the uploaded PDF byte for byte.
        assertArrayEquals(StandIn.pdf, File(StandIn.app.filesDir, "faxes/${fax.id}.pdf").readBytes())

        StandIn.backend.deliver(fax.id, OutboundStatus.FAILED, OutboundStatusDetails.BUSY)
        foreground()
        StandIn.waitUntil { row()!!.status == OutboundStatus.FAILED }
        assertEquals(OutboundStatusDetails.BUSY, row()!!.details)
        // No HttpException may have been logged, so the logged-out foreground must not have made a
        // request that the server rejected.
        assertEquals(emptyList<Throwable>(), StandIn.logged.filterIsInstance<HttpException>())
    }
}
