/*
 * Gathers the helpers that the app tests share: a lazily started backend, a record of every
 * Throwable logged through Timber, and shortcuts to sign in, send faxes, pull updates, open
 * screens and wait for background work. Accessing backend starts it and points the app at it once
 * per JVM, which is why test classes touch it before the application is created. app, customer and
 * store are getters, so each access builds a fresh CustomerService or data source over the current
 * application.
 */
package fax.app.send.receive

import android.app.Application
import android.content.ContextWrapper
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import fax.app.send.receive.database.FaxDbModule
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.backend.BackendFactory
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.backend.dto.AuthGoogleRequestDto
import fax.app.send.receive.services.bstream.BStream
import fax.app.send.receive.stub.BackendStandIn
import fax.app.send.receive.ui.home.HomeActivity
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** One stand-in backend per test JVM; test classes touch it in @BeforeClass, before the app exists. */
object StandIn {
    val backend by lazy { BackendStandIn().useForApp() }
    val logged = mutableListOf<Throwable>()

    init {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only entries that carry a Throwable are kept, and the list is guarded because
                // Timber can be called from worker threads.
                t?.let { synchronized(logged) { logged += it } }
            }
        })
    }

    val app get() = ApplicationProvider.getApplicationContext<Application>()
    val customer get() = CustomerService(app)
    val store get() = FaxDbModule(app).dataSource
    /**
     * A one-page blank PDF written with PDFBox, used as the upload body and compared against
     * downloaded files.
     */
    val pdf: ByteArray = ByteArrayOutputStream().also { out -> PDDocument().use { it.addPage(PDPage()); it.save(out) } }.toByteArray()

    /**
     * The token has three dot-separated parts, and only the middle one carries data: the unpadded
     * URL-safe Base64 of a JSON object holding the email and a name.
     */
    fun idToken(email: String) = "e30." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"email":"$email","name":"Ann Lee"}""".toByteArray()) + ".sig"

    /** A signed-in client of another device, with its own preferences; the app stays logged out. */
    fun device(email: String): BackendService = runBlocking {
        val prefs = CustomerService(object : ContextWrapper(app) {
            // Renaming every preferences file to device-<email> keeps this client's token apart
            // from the app's own preferences, so signing in here never logs the app in.
            override fun getSharedPreferences(name: String, mode: Int) = super.getSharedPreferences("device-$email", mode)
        })
        // The client is built over those preferences, so the access token stored on the next line
        // is the one it sends on later calls.
        val client = BackendFactory(app, backend.url, prefs, BStream(app)).create()
        prefs.accessToken.value = client.signInGoogle(AuthGoogleRequestDto(idToken(email), "")).accessToken
        client
    }

    fun BackendService.send(to: String) = runBlocking {
        sendFax(MultipartBody.Part.createFormData("file", "f.pdf", pdf.toRequestBody("application/pdf".toMediaType())), to)
    }

    /** Logs the app in as [email], as UserService.login leaves it. */
    fun logIn(email: String) = runBlocking {
        // Signs in through a client built over the app's own preferences, then copies the token
        // and the user's id and name into them.
        val result = BackendFactory(app, backend.url, customer, BStream(app)).create()
            .signInGoogle(AuthGoogleRequestDto(idToken(email), ""))
        customer.accessToken.value = result.accessToken
        customer.userId.value = result.user.id
        customer.userName.value = result.user.name
    }

    fun pull() = runBlocking { (app as FaxApplication).updatesService.pullUpdates() }

    /** Starts the home screen past onboarding and opens [destination] of the bottom navigation. */
    fun open(destination: Int): Fragment {
        customer.isOnboardingDone.value = true
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the menu item drives navigation, and idle lets the fragment transaction run
        // before the current destination is read from the nav host's child fragment manager.
        activity.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = destination
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(condition: () -> Boolean) {
        // Up to 500 rounds with a 10 ms sleep, about five seconds plus the idling time; the main
        // looper is drained before each check so results posted to the main thread become visible.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
