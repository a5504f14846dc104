/*
 * Drives FCMMessagingService directly with built RemoteMessages. A delivery report that carries an
 * outbound as JSON creates or updates the local row, and a new push token is stored locally and
 * reaches the server once the app logs in. A second signed-in device sends the fax, so the app
 * itself stays logged out while the reports arrive.
 */
package fax.app.send.receive.services

import com.google.firebase.messaging.RemoteMessage
import fax.app.send.receive.R
import fax.app.send.receive.StandIn
import fax.app.send.receive.StandIn.send
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import fax.app.send.receive.services.backend.BackendFactory
import fax.app.send.receive.services.backend.dto.OutboundDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FCMMessagingServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    @Test
    fun deliveryReportsUpdateTheirRowAndNewTokensReachTheServerOnceLoggedIn() {
        val device = StandIn.device("ed@example.com")
        val fax = device.send("+14155550100")
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        fun receive(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
        val store = StandIn.store
        fun row() = runBlocking { store.findOutbound(fax.id) }

        // The first report carries the fax as the device got it back from sendFax, written with
        // the app's own Moshi, so the row exists before the later reports update it.
        receive("key" to "fax_delivery_report", "outbound" to BackendFactory.SHARED_MOSHI.adapter(OutboundDto::class.java).toJson(fax))
        StandIn.waitUntil { row() != null }
        val sent = StandIn.backend.deliver(fax.id, OutboundStatus.SUCCESS, OutboundStatusDetails.FAX_SENT)
        val failed = StandIn.backend.deliver(fax.id, OutboundStatus.FAILED, OutboundStatusDetails.BUSY)
        // A different key, a missing outbound and unparsable JSON arrive first, and the last valid
        // report must still bring the row to SUCCESS with FAX_SENT, so none of them may stop later
        // messages from being handled.
        receive("key" to "fax_status", "outbound" to failed)
        receive("key" to "fax_delivery_report")
        receive("key" to "fax_delivery_report", "outbound" to "{")
        receive("key" to "fax_delivery_report", "outbound" to sent)
        StandIn.waitUntil { row()!!.status == OutboundStatus.SUCCESS }
        assertEquals(OutboundStatusDetails.FAX_SENT, row()!!.details)

        // The token is kept locally while the app is logged out.
        service.onNewToken("fcm-1")
        assertEquals("fcm-1", StandIn.customer.lastFcmToken.value)
        StandIn.open(R.id.navigation_profile)
        // After logging in with the profile screen open, the stored token must appear in the
        // user's token list on the server, read through the device client of the same account.
        StandIn.logIn("ed@example.com")
        StandIn.waitUntil { runBlocking { device.getUser()!!.userTokens } == listOf("fcm-1") }
    }
}
