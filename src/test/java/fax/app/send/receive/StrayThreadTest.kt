package fax.app.send.receive

import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrayThreadTest {
    /** The app's analytics hand a thread's uncaught exception on to the JVM's default handler, which ends the JVM if none is set. */
    @Test
    fun anExceptionOnAnotherThreadLeavesTheTestJvmRunning() {
        ApplicationProvider.getApplicationContext<FaxApplication>()
        Thread { throw IllegalStateException("stray") }.apply { start(); join() }
    }
}
