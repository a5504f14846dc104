/*
 * Drives the home screen's fax composer end to end under Robolectric: adding pages from the
 * camera, the gallery and files, listing and deleting pages, formatting the recipient, and
 * sending. The top-level helpers open the home activity past onboarding and pump the main looper.
 * They also poll for background work, walk view trees and windows to reach popup menus and
 * dialogs, and write test JPEGs into the pages folder that the screen lists. FaxScreenTest runs
 * against a backend started once for the class. FaxUploadRefusedTest points the backend URL at a
 * server that answers every call with one status code. Both classes save the URL system properties
 * before changing them and restore them afterwards.
 */
package fax.app.send.receive.ui.fax

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.net.toFile
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.elrono.show.repository.util.recycler.ListDelegationAdapter
import com.google.android.material.R as MR
import com.google.android.material.bottomnavigation.BottomNavigationView
import fax.app.send.receive.R
import fax.app.send.receive.database.FaxDbModule
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.backend.BackendFactory
import fax.app.send.receive.services.backend.dto.AuthGoogleRequestDto
import fax.app.send.receive.services.bstream.BStream
import fax.app.send.receive.stub.BackendStandIn
import fax.app.send.receive.ui.home.HomeActivity
import fax.app.send.receive.ui.signin.SignInFragment
import fax.app.send.receive.ui.subscription.SubscriptionActivity
import fax.app.send.receive.util.SUPPORTED_FORMATS
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

/**
 * A getter, so each access fetches the current application context instead of one captured when
 * the file's properties were first initialised.
 */
private val app get() = ApplicationProvider.getApplicationContext<Application>()
/**
 * mkdirs runs on every access, so a test can write page files before the activity has created the
 * folder.
 */
private val pagesDir get() = File(app.filesDir, "faxPages").apply { mkdirs() }

private fun open(): HomeActivity {
    // Marks onboarding done and commits synchronously so the value is stored before the activity
    // reads it. Without this, the home screen starts onboarding and finishes, as HomeActivityTest
    // checks.
    app.getSharedPreferences("fax-prefs", 0).edit().putBoolean(":v2:customer:onboarding:done", true).commit()
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
}

/**
 * Runs every task queued on the main looper, including results that finished background work has
 * posted there.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

private fun await(cond: () -> Boolean) {
    // Polls up to 1000 times with a 20 ms pause, roughly 20 s plus looper time. It idles before
    // each check so that results posted to the main thread are applied before cond reads them.
    repeat(1000) { idle(); if (cond()) return; Thread.sleep(20) }
    fail("timed out")
}

/**
 * Depth-first search: returns the view itself when it matches, otherwise the first match found
 * among its children in order, or null when none matches.
 */
private fun <T : View> View.find(c: Class<T>): T? =
    if (c.isInstance(this)) c.cast(this) else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(c) }

/**
 * Writes a blank w by h bitmap as a quality-90 JPEG, replacing any existing content, and returns
 * the same file.
 */
private fun jpeg(file: File, w: Int, h: Int) = file.apply {
    outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

private val HomeActivity.pages get() = findViewById<RecyclerView>(R.id.recyclerView)!!
private val HomeActivity.blocking get() = findViewById<View>(R.id.blockingView)!!
private val HomeActivity.number get() = findViewById<TextView>(R.id.phoneNumberView)!!

/**
 * Lists only the page items, as files. The add tile and any other presentation kind are filtered
 * out, so an empty composer gives an empty list.
 */
@Suppress("UNCHECKED_CAST")
private val HomeActivity.files
    get() = (pages.adapter as ListDelegationAdapter<FaxPresentation>).items
        .filterIsInstance<FaxPresentation.BitmapUri>().map { it.uri.toFile() }

private fun HomeActivity.row(i: Int): View {
    // Scrolling first makes the recycler bind the row, and idling lets layout run. Otherwise
    // findViewHolderForAdapterPosition can return null for an unbound row, and the !! throws.
    pages.scrollToPosition(i)
    idle()
    return pages.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Taps the add tile and picks camera (0), gallery (1) or file (2) in its menu. */
private fun HomeActivity.addFrom(item: Int) {
    // The add tile is the adapter's last item, so one page plus the tile gives an item count of 2.
    row(pages.adapter!!.itemCount - 1).performClick()
    idle()
    val wm = WindowManagerGlobal.getInstance()
    // Searches the window roots in reverse order and clicks the given position in the first
    // ListView found, which is the menu the tap just opened.
    wm.viewRootNames.reversed().firstNotNullOf { wm.getRootView(it).find(ListView::class.java) }.performItemClick(null, item, 0)
    idle()
}

/** Buys premium on the subscription screen while the billing stand-in offers it. */
private fun buyPremium(intent: Intent = Intent(app, SubscriptionActivity::class.java)) = try {
    // A paywall holding a premium product, together with a purchasable premium level, lets the
    // subscription screen enable its continue button and grant premium.
    Adapty.paywall = AdaptyPaywall("default_android_paywall", listOf(AdaptyPaywallProduct("premium", "$9.99")))
    Adapty.purchasableAccessLevels += "premium"
    // The intent defaults to a bare subscription screen. The send test passes the intent the home
    // screen started, so any extras it carries are kept.
    val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
    val buy = subscription.findViewById<View>(R.id.buttonContinue)!!
    // The continue button becomes enabled once the paywall has loaded, and the screen finishing
    // marks the purchase as done.
    await { buy.isEnabled }
    buy.performClick()
    await { subscription.isFinishing }
} finally {
    // Reset in finally so that a timed-out purchase does not leave premium on offer for later
    // tests.
    Adapty.paywall = null
    Adapty.purchasableAccessLevels.clear()
}

/** Taps send; gives the message of the latest dialog once the blocking view is gone. */
private fun HomeActivity.send(): String {
    findViewById<View>(R.id.sendFaxButton)!!.performClick()
    await { !blocking.isVisible }
    // When no dialog exists, the chain ends in null, and toString then returns the text "null".
    return ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()
}

/**
 * System properties holding the backend and document service URLs. Both test classes save these
 * before changing them.
 */
private val urlKeys = listOf("fax.backend.url", "fax.docservice.url")

/**
 * Puts each key back to its saved value, or clears it when it had none, so a property that was
 * absent before the class ran stays absent.
 */
private fun restore(saved: List<String?>) =
    urlKeys.zip(saved).forEach { (key, value) -> value?.let { System.setProperty(key, it) } ?: System.clearProperty(key) }

/**
 * Native graphics mode gives real bitmap encoding and decoding, which the JPEG helpers and the
 * size checks on resized pages rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaxScreenTest {
    companion object {
        private lateinit var standIn: BackendStandIn
        private var saved = listOf<String?>()

        @BeforeClass
        @JvmStatic
        fun start() {
            // Read before the backend starts, so stop can restore the values that were set before
            // this class ran.
            saved = urlKeys.map(System::getProperty)
            // One backend serves every test in the class and is closed in stop.
            standIn = BackendStandIn().useForApp()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            restore(saved)
            standIn.close()
        }
    }

    @Test
    fun photoIsTakenAfterCameraPermission() {
        val activity = open()
        val shadow = shadowOf(activity)
        // Without the permission granted, the camera item first asks for CAMERA.
        activity.addFrom(0)
        val ask = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), ask.requestedPermissions.toList())
        // A denial still starts exactly one activity for result, under the same request code, and
        // adds no page. The item count of 1 is the add tile alone.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(ask.requestCode, shadow.nextStartedActivityForResult.requestCode)
        assertEquals(null, shadow.peekNextStartedActivityForResult())
        assertEquals(1, activity.pages.adapter!!.itemCount)

        // With the permission granted, the camera starts directly and is told to write into the
        // app provider's faxPages folder.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.addFrom(0)
        val camera = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val out = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content://fax.app.send.receive.provider/faxPages/", out.toString().substringBeforeLast('/') + "/")
        // The test writes a 30 by 40 photo to the file behind that URI, then returns OK with no
        // data, which is how a capture result arrives when EXTRA_OUTPUT is set.
        val photo = jpeg(File(pagesDir, out.lastPathSegment!!), 30, 40)
        shadow.receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf(photo), activity.files)
        // Two items: the new page and the add tile.
        assertEquals(2, activity.pages.adapter!!.itemCount)
    }

    @Test
    fun galleryImagesBecomeResizedPagesInOrder() {
        val activity = open()
        val shadow = shadowOf(activity)
        val wide = Uri.fromFile(jpeg(File(app.cacheDir, "w.jpg"), 300, 200))
        val tall = Uri.fromFile(jpeg(File(app.cacheDir, "t.jpg"), 200, 300))
        activity.addFrom(1)
        // The blocking view shows while the picker is open and hides once the result has been
        // handled.
        assertTrue(activity.blocking.isVisible)
        val pick = shadow.nextStartedActivityForResult.intent
        assertEquals("image/*", pick.type)
        // Both images arrive through clipData, the form a multi-select result uses, in
        // wide-then-tall order.
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, wide).apply { addItem(ClipData.Item(tall)) } })
        await { !activity.blocking.isVisible }
        // Decoding bounds only reads each file's header, which gives type, width and height
        // without loading pixels.
        val sizes = activity.files.map { f ->
            BitmapFactory.Options().apply { inJustDecodeBounds = true; f.inputStream().use { s -> BitmapFactory.decodeStream(s, null, this) } }.let { Triple(it.outMimeType, it.outWidth, it.outHeight) }
        }
        // Pages keep the pick order and their orientation. The 300 by 200 image becomes 1920 by
        // 1080 and the 200 by 300 one becomes 1080 by 1920, both JPEG. So small inputs are scaled
        // up to a fixed size rather than by their own aspect ratio.
        assertEquals(listOf(Triple("image/jpeg", 1920, 1080), Triple("image/jpeg", 1080, 1920)), sizes)

        activity.addFrom(1)
        assertTrue(activity.blocking.isVisible)
        // Cancelling the picker hides the blocking view and adds nothing.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        await { !activity.blocking.isVisible }
        assertEquals(2, activity.files.size)
    }

    @Test
    fun pagesShowThumbnailsAreRemovedAndComeBackInOrder() {
        // The latch opens on the first log line tagged PDFFetcher, so the test can wait until the
        // PDF row's thumbnail load has reported.
        val pdfFailed = CountDownLatch(1)
        val tree = object : Timber.DebugTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "PDFFetcher") pdfFailed.countDown()
            }
        }
        Timber.plant(tree)
        // Modification times set the page order. c.jpg at 1,000,000 ms, a.pdf at 2,000,000 and
        // b.jpg at 3,000,000 give the order c, a, b, not the alphabetical a, b, c.
        val first = jpeg(File(pagesDir, "c.jpg"), 40, 60).apply { setLastModified(1_000_000) }
        val pdf = File(pagesDir, "a.pdf").apply { PDDocument().use { it.addPage(PDPage()); it.save(this) }; setLastModified(2_000_000) }
        val last = jpeg(File(pagesDir, "b.jpg"), 60, 40).apply { setLastModified(3_000_000) }
        val activity = open()
        // The activity loads the files already in the pages folder by itself, in the background.
        await { activity.files.size == 3 }
        assertEquals(listOf(first, pdf, last), activity.files)
        // Row 0's JPEG thumbnail must actually load into its image view.
        await { activity.row(0).findViewById<ImageView>(R.id.imageView)!!.drawable != null }
        // Binding row 1 starts the PDF thumbnail load that the latch waits for.
        activity.row(1)
        assertTrue(pdfFailed.await(20, TimeUnit.SECONDS))
        idle()
        // Uprooted so this tree does not keep receiving log lines in later tests.
        Timber.uproot(tree)

        // Deleting a row removes its file from disk, not just from the list.
        activity.row(0).findViewById<View>(R.id.deleteButton)!!.performClick()
        await { activity.files.size == 2 }
        assertTrue(!first.exists())
        // A fresh activity reads the folder again and shows the two remaining pages in the same
        // order.
        val again = open()
        await { again.files.size == 2 }
        assertEquals(listOf(pdf, last), again.files)
    }

    @Test
    fun recipientIsFormattedSwitchedAndPickedFromContacts() {
        val activity = open()
        val input = activity.number
        // Ten national digits under the default +1 gain the code and dashes: 2015550123 shows as
        // +1 201-555-0123.
        input.text = "2015550123"
        assertEquals("+1 201-555-0123", input.text.toString())

        // The start icon opens a country sheet. Searching United Kingdom and tapping the first
        // result reformats the same national digits under +44, giving +44 20 1555 0123.
        activity.findViewById<View>(MR.id.text_input_start_icon)!!.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.find(SearchView::class.java)!!.setQuery("United Kingdom", false)
        idle()
        sheet.find(RecyclerView::class.java)!!.getChildAt(0).performClick()
        idle()
        assertEquals("+44 20 1555 0123", input.text.toString())

        // The cursor answers only what this lookup uses: a first row exists, Phone.NUMBER is
        // column 0, and every string read is the contact's number.
        shadowOf(app.contentResolver).setCursor(Uri.parse("content://com.android.contacts/data/7"), object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String) = if (columnName == Phone.NUMBER) 0 else -1
            override fun getString(columnIndex: Int) = "+12025550188"
            override fun close() {}
        })
        val shadow = shadowOf(activity)
        activity.findViewById<View>(MR.id.text_input_end_icon)!!.performClick()
        var pick = shadow.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A cancelled pick leaves the text unchanged.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("+44 20 1555 0123", input.text.toString())
        activity.findViewById<View>(MR.id.text_input_end_icon)!!.performClick()
        pick = shadow.nextStartedActivityForResult.intent
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        // A picked number carrying its own +1 code switches the country back and is formatted in
        // the +1 style.
        await { input.text.toString() == "+1 202-555-0188" }
    }

    @Test
    fun documentsBecomePdfPagesAndRefusedOnesShowTheError() {
        val activity = open()
        val shadow = shadowOf(activity)
        activity.addFrom(2)
        val pick = shadow.nextStartedActivityForResult.intent
        // The file picker asks for exactly SUPPORTED_FORMATS, in the same order.
        assertEquals(SUPPORTED_FORMATS.toList(), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val scan = Uri.fromFile(jpeg(File(app.cacheDir, "scan.jpg"), 50, 70))
        // A JPEG picked as a document becomes a one-page PDF page, not a JPEG page as it would
        // from the gallery.
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(scan))
        await { activity.files.isNotEmpty() && !activity.blocking.isVisible }
        val page = activity.files.single()
        assertEquals("pdf", page.extension)
        assertEquals(1, Loader.loadPDF(page).use { it.numberOfPages })

        activity.addFrom(2)
        val notes = Uri.fromFile(File(app.cacheDir, "notes.txt").apply { writeText("plain words") })
        // A plain-text file is refused. The latest dialog shows the internal error message, and
        // the list keeps only the earlier page.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(notes))
        await { ShadowDialog.getLatestDialog() != null && !activity.blocking.isVisible }
        assertEquals(app.getString(R.string.toast_error_internal), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(listOf(page), activity.files)
    }

    @Test
    fun sendingSignsInSubscribesThenUploadsTheMergedPagesToTheOutbox() {
        // One page already sits in the folder before the screen opens.
        jpeg(File(pagesDir, "page.jpg"), 40, 60)
        val activity = open()
        // The fax screen is the nav host's primary navigation fragment, and the sign-in fragment
        // is added to that screen's child fragment manager.
        val fax = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!
        // With no access token stored, sending opens the sign-in fragment instead of sending.
        activity.send()
        assertTrue(fax.childFragmentManager.findFragmentByTag("SignInFragment") is SignInFragment)

        // A three-part token whose middle part is the URL-safe Base64 of a JSON payload holding
        // the account email. It goes to signInGoogle on a client built against the backend's url,
        // and the returned access token is stored under the preference key the app reads.
        val idToken = "e30." + Base64.getUrlEncoder().encodeToString("""{"email":"ann@example.com"}""".toByteArray()) + ".sig"
        val token = runBlocking {
            BackendFactory(app, standIn.url, CustomerService(app), BStream(app)).create().signInGoogle(AuthGoogleRequestDto(idToken, "")).accessToken
        }
        app.getSharedPreferences("fax-prefs", 0).edit().putString(":v2:app:access:token", token).commit()
        // Signed in but without premium, sending starts the subscription screen, and buying
        // through that same intent grants premium.
        activity.send()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, paywall.component!!.className)
        buyPremium(paywall)

        // After the purchase, the number field holds only the +1 code, so sending fails with the
        // internal error and the page is kept.
        assertEquals("+1", activity.number.text.toString())
        assertEquals(app.getString(R.string.toast_error_internal), activity.send())
        assertEquals(1, activity.files.size)

        activity.number.text = "2025550188"
        // A valid number sends. The pages leave both the list and the folder, and one outbound row
        // is stored with the number as +1 international digits and a WAITING status.
        activity.send()
        assertEquals(emptyList<File>(), activity.files)
        assertEquals(0, pagesDir.list()!!.size)
        val sent = runBlocking { FaxDbModule(app).dataSource.observeOutbounds().first() }.single()
        assertEquals(listOf("+12025550188", OutboundStatus.WAITING), listOf(sent.to, sent.status))
        // The upload is stored under filesDir/faxes by the row's file name, and the single page is
        // merged into a one-page PDF.
        assertEquals(1, Loader.loadPDF(File(app.filesDir, "faxes/${sent.file}")).use { it.numberOfPages })

        // The outbox screen then shows the new fax as processing, with its number formatted.
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_dashboard
        await { activity.findViewById<View>(R.id.processingView)?.isVisible == true }
        assertEquals("+1 202-555-0188", activity.findViewById<TextView>(R.id.phoneNumberView)!!.text.toString())
    }
}

/** The backend here refuses every call with [code]; it is set before the app builds its client. */
@RunWith(RobolectricTestRunner::class)
class FaxUploadRefusedTest {
    companion object {
        /**
         * The dispatcher reads this on every request, so changing it mid-test changes the status
         * of later calls.
         */
        var code = 401
        private val server = MockWebServer()
        private var saved = listOf<String?>()

        @BeforeClass
        @JvmStatic
        fun start() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code)
            }
            // Port 0 lets the system choose any free port on the loopback address.
            server.start(InetAddress.getLoopbackAddress(), 0)
            saved = urlKeys.map(System::getProperty)
            // Only the backend URL is replaced, but both properties were saved, so stop restores
            // each of them.
            System.setProperty("fax.backend.url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            restore(saved)
            server.shutdown()
        }
    }

    @Test
    fun refusedUploadsShowSignInOrContactHintsAndAskForNotifications() {
        // A stored token lets sending get as far as the upload, which the server then refuses.
        app.getSharedPreferences("fax-prefs", 0).edit().putString(":v2:app:access:token", "stale").commit()
        // Premium is bought before the home screen opens, so sending does not stop at the
        // subscription screen.
        buyPremium()
        val activity = open()
        activity.number.text = "+12025550188"
        val failed = app.getString(R.string.toast_error_internal)
        // A 401 shows the sign-in label above the internal error, one per line.
        assertEquals(app.getString(R.string.label_sign_in) + "\n" + failed, activity.send())
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // Dismissing that dialog makes the screen ask for POST_NOTIFICATIONS.
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), ask.requestedPermissions.toList())
        // A 412 instead shows the contact-us text above the same error.
        code = 412
        assertEquals(app.getString(R.string.contact_us) + "\n" + failed, activity.send())
    }
}
