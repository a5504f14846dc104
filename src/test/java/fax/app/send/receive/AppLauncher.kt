/*
 * Builds HomeActivity and, if that activity starts another one at once, builds the started one
 * from the recorded intent, so the picture shows the screen a user would land on. The main looper
 * is drained before drawing so layout and posted work have finished.
 */
package fax.app.send.receive

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import fax.app.send.receive.stub.BackendStandIn
import fax.app.send.receive.ui.home.HomeActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the backend stand-in and the app from its manifest, and draws the screen that shows into target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        BackendStandIn().useForApp()
        var activity: Activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(activity).nextStartedActivity?.let {
            // Only one hop is followed, and the intent is passed on so the target activity gets
            // its extras.
            activity = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
        }
        shadowOf(activity.mainLooper).idle()
        val root = activity.window.decorView
        // The bitmap takes its size from the laid-out decor view, which the 360x640 dp xhdpi
        // qualifiers determine.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing ${activity.javaClass.simpleName}: target/screen.png")
    }
}
