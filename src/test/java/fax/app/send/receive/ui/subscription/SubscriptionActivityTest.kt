/*
 * Opens the subscription screen against the Adapty object's test hooks. With no paywall, it must
 * disable Continue and toast an internal error. With a paywall, it must show the product's price
 * and finish after buying. Premium turns on only once a purchase reports an active "premium"
 * level.
 */
package fax.app.send.receive.ui.subscription

import android.view.View
import android.widget.TextView
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import fax.app.send.receive.FaxApplication
import fax.app.send.receive.R
import fax.app.send.receive.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    /**
     * Adapty is a process-wide object, so the paywall and levels set by a test are reset here for
     * later tests.
     */
    @After
    fun unpaid() {
        Adapty.paywall = null
        Adapty.purchasableAccessLevels.clear()
    }

    private fun screen() = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get().also { StandIn.idle() }

    @Test
    fun paywallProductIsBoughtAndPremiumStaysOffUntilTheStandInMakesItActive() {
        val premium = (StandIn.app as FaxApplication).purchaseService.hasPremiumEntitlementState
        assertFalse(screen().requireViewById<View>(R.id.buttonContinue).isEnabled)
        assertEquals(StandIn.app.getString(R.string.toast_error_internal), ShadowToast.getTextOfLatestToast())

        // The placement id must equal the one the screen requests, or getPaywall answers with an
        // error instead of this paywall.
        Adapty.paywall = AdaptyPaywall("default_android_paywall", listOf(AdaptyPaywallProduct("premium_week", "$4.99")))
        fun buy() = screen().also {
            assertEquals("$4.99", it.requireViewById<TextView>(R.id.subscriptionPriceView).text)
            it.requireViewById<View>(R.id.buttonContinue).performClick()
            StandIn.idle()
            assertTrue(it.isFinishing)
        }
        buy()
        // With no purchasable levels, the purchase still succeeds but returns no access levels, so
        // premium stays off.
        assertFalse(premium.value)
        Adapty.purchasableAccessLevels += "premium"
        buy()
        assertTrue(premium.value)
    }
}
