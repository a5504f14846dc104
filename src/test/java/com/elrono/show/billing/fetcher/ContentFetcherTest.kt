/*
 * Checks that ContentFetcher reads plain file paths, file Uris and HTTP URLs through the same
 * calls, turns an HTTP error into an exception and aborts a hanging request by its URL. Each test
 * instance starts its own MockWebServer, which stop shuts down, and builds the fetcher over a
 * plain OkHttpClient with Dispatchers.IO.
 */
package com.elrono.show.billing.fetcher

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentFetcherTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start() }
    private val fetcher = ContentFetcher(context, OkHttpFetcher(OkHttpClient()), Dispatchers.IO)

    @After
    fun stop() = server.shutdown()

    @Test
    fun fetchesPlainPathsFileUrisAndHttpUrls() = runBlocking {
        val file = File(context.cacheDir, "a.txt").apply { writeText("local") }
        val plain = fetcher.download(file.path)
        // "local" is 5 bytes, so the length reported for a local file must equal the file size;
        // the stream is read to the end before close.
        assertEquals("local" to 5L, plain.stream.reader().readText() to plain.contentLength)
        plain.close()
        assertEquals("local", String(fetcher.getBytes(Uri.fromFile(file))))

        server.enqueue(MockResponse().setBody("remote"))
        val url = server.url("/doc").toString()
        val remote = fetcher.download(url)
        assertEquals("remote" to 6L, remote.stream.reader().readText() to remote.contentLength)
        remote.close()
        // The recorded request shows that the URL reached the server unchanged.
        assertEquals(url, server.takeRequest().requestUrl.toString())

        server.enqueue(MockResponse().setBody("copied"))
        val to = File(context.cacheDir, "b.txt")
        fetcher.fastFetch(Uri.parse(server.url("/doc2").toString()), to)
        assertEquals("copied", to.readText())
    }

    @Test
    fun errorCodeAndCancelFail() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        // assertThrows takes a plain lambda, so the suspend call runs in its own runBlocking; a
        // 404 must surface as IllegalStateException rather than as empty bytes.
        assertThrows(IllegalStateException::class.java) {
            runBlocking { fetcher.getBytes(Uri.parse(server.url("/missing").toString())) }
        }

        // NO_RESPONSE keeps the socket open without answering, so download stays pending until it
        // is cancelled.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val url = server.url("/slow").toString()
        val pending = async(Dispatchers.IO) { runCatching { fetcher.download(url) } }
        // Taking both requests, first the earlier /missing one and then /slow, waits until the
        // slow request has reached the server, so cancel acts on a call in flight instead of
        // racing its start.
        assertEquals("/missing", server.takeRequest().path)
        server.takeRequest()
        fetcher.cancel(url)
        val error = pending.await().exceptionOrNull()
        // The cancelled call must fail with an IOException whose message is "Canceled", the
        // exception OkHttp raises for a cancelled call.
        assertEquals(IOException::class.java to "Canceled", error?.javaClass to error?.message)
    }
}
