/*
 * Checks the app's purchase service against the Adapty SDK's shared state: which profile fields it
 * sends, when a purchase grants or clears premium, and how paywalls are fetched and logged as
 * shown. Each test sets Adapty's paywall and purchasable access levels to choose what the billing
 * layer offers. resetAdapty puts all of that back after every test so nothing carries into the
 * next one.
 */
package fax.app.send.receive.services.purchases

import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import fax.app.send.receive.FaxApplication
import fax.app.send.receive.services.CustomerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseServiceTest {
    /**
     * The purchase service comes from the application object, so these tests drive the same
     * instance the app itself uses.
     */
    private val app = ApplicationProvider.getApplicationContext<FaxApplication>()
    private val service = app.purchaseService
    private val product = AdaptyPaywallProduct("monthly", "$9.99")
    private val paywall = AdaptyPaywall("default_android_paywall", listOf(product))

    @After
    fun resetAdapty() {
        // These Adapty fields are reached statically, so without this reset a paywall, access
        // level or shown entry set by one test would still be present in the next.
        Adapty.paywall = null
        Adapty.purchasableAccessLevels.clear()
        Adapty.shownPaywalls.clear()
    }

    @Test
    fun updateProfileSendsTheCustomersDetails() = runBlocking {
        val customer = CustomerService(app)
        // Values set through a separately created CustomerService reach the app's purchase
        // service, which reads them when updateProfile runs.
        customer.userId.value = "ann@example.com"
        customer.trackingId.value = "t-1"
        customer.userName.value = "Ann Marie Lee"
        customer.dedicatedPhoneNumber.value = "+15550100"
        service.updateProfile()
        with(Adapty.profileParameters!!) {
            // The full name splits at its first space: the first word becomes the first name and
            // the remaining two words the last name, while the one tracking id fills both
            // analytics user ids.
            assertEquals(listOf("ann@example.com", "t-1", "t-1", "Ann", "Marie Lee"),
                listOf(email, amplitudeUserId, mixpanelUserId, firstName, lastName))
            assertEquals(mapOf("PurchasedNumber" to "+15550100"), customAttributes)
        }
        // A one-word name leaves the last name null, and a null dedicated number drops the
        // PurchasedNumber attribute, giving an empty map rather than a null one.
        customer.userName.value = "Ann"
        customer.dedicatedPhoneNumber.value = null
        service.updateProfile()
        with(Adapty.profileParameters!!) {
            assertEquals("Ann", firstName)
            assertNull(lastName)
            assertEquals(emptyMap<String, String>(), customAttributes)
        }
    }

    @Test
    fun purchaseSetsOrClearsPremiumByTheProfilesActiveLevel() = runBlocking {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        assertFalse(service.hasPremiumEntitlementState.value)
        // With no paywall set, purchasing throws this exception and premium stays off.
        assertThrows(DeviceIsNotPreparedException::class.java) {
            runBlocking { service.purchaseProduct(activity, product) }
        }
        Adapty.paywall = paywall
        Adapty.purchasableAccessLevels += "premium"
        // Premium follows the access level the profile reports after each purchase: with premium
        // purchasable it turns on, and once the levels are cleared the same purchase turns it off
        // again.
        service.purchaseProduct(activity, product)
        assertTrue(service.hasPremiumEntitlementState.value)
        Adapty.purchasableAccessLevels.clear()
        service.purchaseProduct(activity, product)
        assertFalse(service.hasPremiumEntitlementState.value)
    }

    @Test
    fun getPaywallReturnsProductsAndLogsItShownOrFailsWhenBillingIsUnavailable() = runBlocking {
        // getPaywall fails the same way while no paywall is available.
        assertThrows(DeviceIsNotPreparedException::class.java) { runBlocking { service.getPaywall() } }
        Adapty.paywall = paywall
        assertEquals(listOf(product), service.getPaywall().products)
        assertEquals(listOf(paywall), Adapty.shownPaywalls)
        // With autoLogShowing off, the paywall is still fetched but is not logged, so the shown
        // list stays at one entry.
        service.getPaywall(autoLogShowing = false)
        assertEquals(1, Adapty.shownPaywalls.size)
    }
}
