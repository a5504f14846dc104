/*
 * Checks the outbox screen against the shared StandIn backend. Three faxes are sent from a device
 * client and given different delivery results, then pulled into the app. The screen must show each
 * state, share a PDF and delete rows. A delete that the server refuses must leave the local row
 * and file in place.
 */
package fax.app.send.receive.ui.outbounds

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fax.app.send.receive.R
import fax.app.send.receive.StandIn
import fax.app.send.receive.StandIn.send
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutboundsFragmentTest {
    companion object {
        /**
         * Touching StandIn.backend before any test makes sure it exists before the devices and the
         * app use it.
         */
        @BeforeClass @JvmStatic fun start() { StandIn.backend }
    }

    @Test
    fun outboxListsSharesAndDeletesFaxesKeepingThoseTheServerRefuses() {
        val device = StandIn.device("cy@example.com")
        // The faxes are sent in this order and listed newest first, so row 0 is waiting, row 1
        // sent and row 2 failed.
        val (failed, sent, waiting) = listOf("+14155550101", "+14155550102", "+14155550103").map { device.send(it) }
        StandIn.backend.deliver(failed.id, OutboundStatus.FAILED, OutboundStatusDetails.NO_ANSWER)
        StandIn.backend.deliver(sent.id, OutboundStatus.SUCCESS, OutboundStatusDetails.FAX_SENT)
        StandIn.logIn("cy@example.com")
        StandIn.pull()
        // Cleared so that the later wait sees only errors logged after this point.
        StandIn.logged.clear()
        val fragment = StandIn.open(R.id.navigation_dashboard)
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        fun row(i: Int) = list.getChildAt(i)
        // One flag per status view, in processing, success, error order, each true where that view
        // is visible.
        fun visible(i: Int) = listOf(R.id.processingView, R.id.successView, R.id.errorView).map { row(i).requireViewById<View>(it).visibility == View.VISIBLE }
        StandIn.waitUntil { list.childCount == 3 }
        assertEquals(listOf(true, false, false), visible(0))
        assertEquals(listOf(false, true, false), visible(1))
        assertEquals(listOf(false, false, true), visible(2))
        assertEquals(fragment.getString(R.string.error_no_answer), row(2).requireViewById<TextView>(R.id.errorDescriptionView).text)

        row(0).requireViewById<View>(R.id.shareButton).performClick()
        // The share opens a chooser whose wrapped intent carries the fax PDF as a content URI
        // named by the outbound id.
        val share = shadowOf(StandIn.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("content://fax.app.send.receive.provider/faxes/${waiting.id}.pdf"),
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        val files = File(StandIn.app.filesDir, "faxes")
        // The device deletes the sent fax on the server first. The app's delete of that row is
        // then refused, and an IllegalStateException is logged.
        runBlocking { device.deleteOutbound(sent.id) }
        row(1).requireViewById<View>(R.id.deleteButton).performClick()
        StandIn.waitUntil { StandIn.logged.any { it is IllegalStateException } }
        // Deleting the waiting fax succeeds: it leaves the list, the server and the faxes folder.
        row(0).requireViewById<View>(R.id.deleteButton).performClick()
        StandIn.waitUntil { list.childCount == 2 }
        assertEquals(listOf(failed.id), runBlocking { device.getOutbounds() }.results.map { it.id })
        // The sent fax's PDF and its stored row both remain after the refused delete.
        assertEquals(setOf("${failed.id}.pdf", "${sent.id}.pdf"), files.list()!!.toSet())
        assertTrue(runBlocking { StandIn.store.findOutbound(sent.id) } != null)
    }
}
