/*
 * Walks the three onboarding pages and checks what finishing does: onboarding is marked done, and
 * the home screen starts with the in-app-review extra. A home screen started from that intent must
 * not redirect again. Finally it reads the analytics library's on-disk event queue to confirm one
 * intro_screen event per page, in page order.
 */
package fax.app.send.receive.ui.onboarding

import android.database.sqlite.SQLiteDatabase
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import fax.app.send.receive.R
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.ui.home.HomeActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @Test
    fun threePagesThenFinishGoesHome() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        // Each pass lets a second of looper time run so the pager settles. It then checks the
        // current page and its headline, and taps continue to advance.
        listOf(R.string.sending_fax_in_seconds, R.string.your_faxes_protected, R.string.trusted_by_20000).forEachIndexed { i, title ->
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(i, pager.currentItem)
            // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id,
            // which by default is the position.
            val page = activity.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
            assertEquals(activity.getString(title), page.requireViewById<TextView>(R.id.headlineView).text.toString())
            activity.requireViewById<TextView>(R.id.buttonContinue).performClick()
        }
        // Continue on the last page finishes onboarding instead of advancing.
        assertTrue(activity.isFinishing)
        assertTrue(CustomerService(activity).isOnboardingDone.value)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(HomeActivity.SHOW_IN_APP_REVIEW, false))
        // With onboarding already recorded as done, this home screen starts no further activity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(listOf("onboarding_1", "onboarding_2", "onboarding_3"), introScreens())
    }

    /** The intro screens Mixpanel's worker thread has queued in its database, waited for up to 5 s. */
    private fun introScreens(): List<String> {
        val db = ApplicationProvider.getApplicationContext<android.content.Context>().getDatabasePath("mixpanel")
        var screens = emptyList<String>()
        // Each attempt re-reads the whole events table, so the result reflects every event written
        // so far. The loop stops early at three matches and otherwise returns the last read.
        for (i in 1..50) {
            // The database file may not exist until the worker writes its first event, so each
            // attempt checks before opening it.
            if (db.exists()) SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
                // Each row's data column holds one event as JSON. Only intro_screen events are
                // kept, each mapped to its screen property.
                it.rawQuery("SELECT data FROM events", null).use { c ->
                    screens = generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }
                        .filter { e -> e.getString("event") == "intro_screen" }
                        .map { e -> e.getJSONObject("properties").getString("screen") }.toList()
                }
            }
            if (screens.size >= 3) break
            Thread.sleep(100)
        }
        return screens
    }
}
