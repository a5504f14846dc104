/*
 * Checks the profile screen against the StandIn backend. A device client sends one fax, then the
 * app signs in and pulls. The screen must show the account's name and email, turn on email
 * delivery reports on the server, share the app, and delete the account everywhere.
 */
package fax.app.send.receive.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import fax.app.send.receive.R
import fax.app.send.receive.StandIn
import fax.app.send.receive.StandIn.send
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    @Test
    fun profileShowsTheUserSwitchesReportsSharesAndDeletesTheAccount() {
        val device = StandIn.device("bo@example.com")
        device.send("+14155550100")
        StandIn.logIn("bo@example.com")
        StandIn.pull()
        val view = StandIn.open(R.id.navigation_profile).requireView()
        // Name and email are those the backend reports for the signed-in account.
        assertEquals("Ann Lee", view.requireViewById<TextView>(R.id.nameView).text)
        assertEquals("bo@example.com", view.requireViewById<TextView>(R.id.emailView).text)

        view.requireViewById<View>(R.id.reportDeliveryView).performClick()
        // The switch is saved on the server, where the device client reads it back.
        StandIn.waitUntil { runBlocking { device.getUser()!!.deliveryReportViaEmail } }

        view.requireViewById<View>(R.id.shareAppView).performClick()
        val share = shadowOf(StandIn.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the app's package as an id parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=fax.app.send.receive"))

        val store = StandIn.store
        assertEquals(1, runBlocking { store.observeOutbounds().first() }.size)
        // Deleting the account clears the local outbox, drops the access token and shows the
        // sign-in view.
        view.requireViewById<View>(R.id.deleteButton).performClick()
        StandIn.waitUntil { runBlocking { store.observeOutbounds().first() }.isEmpty() }
        assertNull(StandIn.customer.accessToken.value)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.signInView).visibility)
        // The server then answers the device's own request with 401, so the account is gone there
        // too.
        assertEquals(401, runCatching { runBlocking { device.getUser() } }.exceptionOrNull().let { it as HttpException }.code())
    }
}
