package fax.app.send.receive.ui

import fax.app.send.receive.ui.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstStartShowsOnboarding() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        println("NEXT: " + shadowOf(activity).nextStartedActivity)
    }
}
