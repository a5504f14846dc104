package fax.app.send.receive

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Registered with surefire: puts a default uncaught-exception handler in place before the first app
 * is created. Mixpanel's handler hands on to it instead of ending the JVM, so a thread of a torn-down
 * app that throws is printed, as the JVM does without a handler, and the run goes on.
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
}
