/*
 * Runs the backend client built by BackendFactory against MockWebServer to check paths, methods
 * and the Authorization header, the separate document conversion call, and BStream downloads from
 * files and HTTP. The client reads the access token from the same CustomerService the test writes
 * to, so setting the token between calls changes the next request.
 */
package fax.app.send.receive.services.backend

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.bstream.BStream
import fax.app.send.receive.services.bstream.BStreamException
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start() }
    private val customer = CustomerService(context)
    private val bStream = BStream(context)
    /**
     * The base URL ends in a slash, so relative paths such as outbounds resolve beneath /api/.
     */
    private val backend = BackendFactory(context, server.url("/api/").toString(), customer, bStream).create()

    @After
    fun stop() = server.shutdown()

    @Test
    fun bearerHeaderOnlyWithStoredTokenAndTypedCall() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"results":[]}"""))
        server.enqueue(MockResponse().setResponseCode(204))
        // An empty results array parses to an empty list, and with no token stored yet no
        // Authorization header may be sent.
        assertEquals(0, backend.getOutbounds().results.size)
        val first = server.takeRequest()
        assertEquals("GET /api/outbounds", "${first.method} ${first.path}")
        assertNull(first.getHeader("Authorization"))

        customer.accessToken.value = "tok"
        // deleteInbound hands back the response itself, so a 204 with no body is reported by its
        // code instead of failing to parse.
        assertEquals(204, backend.deleteInbound("i1").code())
        val second = server.takeRequest()
        assertEquals("DELETE /api/inbounds/i1", "${second.method} ${second.path}")
        assertEquals("Bearer tok", second.getHeader("Authorization"))
    }

    @Test
    fun turnToPdfPostsBytesWithoutTheTokenAndFailsOnErrorCode() = runBlocking {
        val docs = MockWebServer().apply { start() }
        // The property is set after backend was built, so the conversion URL is read no earlier
        // than the turnToPDF call; it points at a second server so these requests stay apart from
        // the API's.
        System.setProperty("fax.docservice.url", docs.url("/cc").toString())
        docs.enqueue(MockResponse().setBody("%PDF"))
        docs.enqueue(MockResponse().setResponseCode(500))
        customer.accessToken.value = "tok"

        // The title "a b&c" is form-encoded to a+b%26c in the query, and the bytes go as an
        // octet-stream body without the stored token.
        assertEquals("%PDF", String(backend.turnToPDF(byteArrayOf(1, 2, 3), title = "a b&c")))
        val request = docs.takeRequest()
        assertEquals("POST /cc/document?to=pdf&title=a+b%26c", "${request.method} ${request.path}")
        assertArrayEquals(byteArrayOf(1, 2, 3), request.body.readByteArray())
        assertEquals("application/octet-stream", request.getHeader("Content-Type"))
        assertNull(request.getHeader("Authorization"))

        // A 500 surfaces as IllegalStateException naming the code; with a null title the query
        // holds only to=pdf.
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking { backend.turnToPDF(byteArrayOf(1), title = null) }
        }
        assertTrue(error.message!!.contains("500"))
        assertEquals("/cc/document?to=pdf", docs.takeRequest().path)
        docs.shutdown()
    }

    @Test
    fun bStreamDownloadsFileAndHttpUrlsAndFailsOnErrorCode() = runBlocking {
        val source = File(context.cacheDir, "in.bin").apply { writeText("local") }
        // A file: URI is read from disk, not over the network.
        assertEquals("local", String(bStream.download(source.toURI().toString())))

        server.enqueue(MockResponse().setBody("remote"))
        val target = File(context.cacheDir, "out.bin")
        backend.downloadToFile(server.url("/f.pdf").toString(), target)
        assertEquals("remote", target.readText())

        server.enqueue(MockResponse().setResponseCode(404).setBody("gone"))
        val error = assertThrows(BStreamException::class.java) {
            runBlocking { bStream.download(server.url("/x").toString()) }
        }
        // The message carries the status code and the body text of the error response.
        assertTrue(error.message!!.contains("404 with error gone"))
    }
}
