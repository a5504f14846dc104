/*
 * Checks the home activity's start-up routing and its shell. On a first start it sends the user to
 * onboarding and finishes. Once onboarding is done, its bottom navigation reaches the fax, outbox
 * and profile screens, and a blocking overlay tracks the view model's working flag.
 */
package fax.app.send.receive.ui.home

import android.os.Looper.getMainLooper
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import fax.app.send.receive.R
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.ui.fax.FaxFragment
import fax.app.send.receive.ui.onboarding.OnboardingActivity
import fax.app.send.receive.ui.outbounds.OutboundsFragment
import fax.app.send.receive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun firstStartShowsOnboarding() {
        // A fresh test app has no onboarding flag stored, so the activity starts onboarding and
        // finishes itself.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bottomNavigationReachesScreensAndBlockingViewFollowsWork() {
        // Marking onboarding done before the activity is built keeps it from redirecting.
        CustomerService(ApplicationProvider.getApplicationContext()).isOnboardingDone.value = true
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_main)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        val navView = activity.requireViewById<BottomNavigationView>(R.id.nav_view)
        // Each menu id must become the nav controller's current destination and must put the
        // matching fragment class in the host as its primary navigation fragment.
        listOf(
            R.id.navigation_home to FaxFragment::class, R.id.navigation_dashboard to OutboundsFragment::class,
            R.id.navigation_profile to ProfileFragment::class
        ).forEach { (id, screen) ->
            navView.selectedItemId = id
            // The fragment changes from navigation run on the main looper, so it is idled before
            // the checks.
            shadowOf(getMainLooper()).idle()
            assertEquals(id, navController.currentDestination!!.id)
            assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
        }

        // ViewModelProvider on the activity returns the same HomeViewModel the activity observes,
        // so writing workingState drives the real overlay.
        val workingState = ViewModelProvider(activity)[HomeViewModel::class.java].workingState
        val blockingView = activity.requireViewById<View>(R.id.blockingView)
        assertFalse(blockingView.isVisible)
        workingState.value = true
        // Each change is followed by an idle, so the observer's update has been applied before
        // visibility is read.
        shadowOf(getMainLooper()).idle()
        assertTrue(blockingView.isVisible)
        workingState.value = false
        shadowOf(getMainLooper()).idle()
        assertFalse(blockingView.isVisible)
    }
}
