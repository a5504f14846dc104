package fax.app.send.receive

import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrayThreadTest {
    /** Mixpanel, started by the app's analytics, ends the JVM on a thread's uncaught exception unless a default handler (UncaughtExceptions) was set before it. */
    @Test
    fun anExceptionOnAnotherThreadLeavesTheTestJvmRunning() {
        ApplicationProvider.getApplicationContext<FaxApplication>()
        Thread { throw IllegalStateException("stray") }.apply { start(); join() }
    }
}
