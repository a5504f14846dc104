/*
 * Signs in with Google from the profile screen: a malformed id token must fail with a logged 401
 * and leave the sheet open, and a valid one must close it and carry the device's tracking id into
 * the customer, Mixpanel and Adapty, while keeping the fax sent before sign-in.
 */
package fax.app.send.receive.ui.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.adapty.Adapty
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.mixpanel.android.mpmetrics.MixpanelAPI
import fax.app.send.receive.R
import fax.app.send.receive.StandIn
import fax.app.send.receive.StandIn.send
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
class SignInFragmentTest {
    companion object {
        /**
         * Only reads StandIn.backend, so whatever its initialisation does is done before the first
         * test runs.
         */
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    @Test
    fun googleIdTokenSignsInFromProfileAndAFailureKeepsTheSheet() {
        val device = StandIn.device("ann@example.com")
        val sent = device.send("+14155550100")
        // Clears what the fax send logged, so the 401 wait below can only match an error from this
        // sign-in.
        StandIn.logged.clear()
        val profile = StandIn.open(R.id.navigation_profile)
        profile.requireView().requireViewById<View>(R.id.signInView).performClick()
        StandIn.idle()
        // single() fails unless the click, once idled, added exactly one child fragment to the
        // profile screen.
        val sheet = profile.childFragmentManager.fragments.single() as SignInFragment
        fun signIn(idToken: String) {
            sheet.requireView().requireViewById<ViewGroup>(R.id.signInButton).getChildAt(0).performClick()
            val activity = shadowOf(sheet.requireActivity())
            // Builds the account through zaa, holding the id token and the id "id". It goes back
            // as the OK result of the activity the button click started.
            val account = GoogleSignInAccount.zaa(null, idToken, null, null, null, null, null, 0L, "id", emptySet())
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account))
        }

        signIn("not.a-token.sig")
        StandIn.waitUntil { StandIn.logged.any { it is HttpException && it.code() == 401 } }
        assertTrue(sheet.isAdded)
        assertEquals(View.GONE, sheet.requireView().requireViewById<View>(R.id.blockingView).visibility)
        assertNull(StandIn.customer.accessToken.value)

        signIn(StandIn.idToken("ann@example.com"))
        StandIn.waitUntil { !sheet.isAdded }
        val customer = StandIn.customer
        assertEquals("ann@example.com", customer.userId.value)
        assertEquals("Ann Lee", customer.userName.value)
        // The signed-in customer keeps the tracking id the device's user already had, and
        // Mixpanel's distinct id must match that same value.
        assertEquals(runBlocking { device.getUser()!!.trackingId }, customer.trackingId.value)
        assertEquals(customer.trackingId.value, MixpanelAPI.getInstance(profile.requireContext(), "YOUR_MIXPANEL_TOKEN", true).distinctId)
        assertEquals("ann@example.com", Adapty.customerUserId)
        // The fax sent before sign-in must still be found under its id, with the number it was
        // sent to.
        assertEquals("+14155550100", runBlocking { StandIn.store.findOutbound(sent.id) }!!.to)
    }
}
