/*
 * Checks what CustomerService.removeAll clears in the preferences it stores, and what it keeps.
 */
package fax.app.send.receive.services

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerServiceTest {

    @Test
    fun removeAllClearsTheAccountButKeepsTrackingIdAndOnboarding() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = context.getSharedPreferences("fax-prefs", Context.MODE_PRIVATE)
        // A value written straight into the raw preferences under this key must be gone from the
        // file after removeAll, not merely read back as null.
        prefs.edit().putString(":app:access:token", "old").commit()
        val customer = CustomerService(context).apply {
            trackingId.value = "tr"
            userId.value = "u"
            accessToken.value = "tok"
            isEmailDeliveryEnabled.value = true
            isOnboardingDone.value = true
        }
        customer.removeAll()
        // A new instance reads from storage, so the checks below see what was persisted rather
        // than values held in memory.
        val again = CustomerService(context)
        // The tracking id and the onboarding flag survive, while the account fields reset: ids and
        // token to null, email delivery to false.
        assertEquals("tr", again.trackingId.value)
        assertTrue(again.isOnboardingDone.value)
        assertNull(again.userId.value)
        assertNull(again.accessToken.value)
        assertFalse(again.isEmailDeliveryEnabled.value)
        assertFalse(prefs.contains(":app:access:token"))
    }
}
