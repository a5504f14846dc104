/*
 * Hosts the inbox fragment in a bare FragmentActivity and checks that the first view of its layout
 * shows the inbox title.
 */
package fax.app.send.receive.ui.inbounds

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import fax.app.send.receive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboundsFragmentTest {
    @Test
    fun showsInboxLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InboundsFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Relies on the root being a FrameLayout whose first child is the title TextView; a
        // different layout breaks these casts.
        val title = (fragment.requireView() as FrameLayout).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.title_inbox), title.text.toString())
    }
}
