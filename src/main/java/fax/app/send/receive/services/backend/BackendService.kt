/*
 * Exposes every backend endpoint by delegating to the Retrofit implementation, and adds downloads
 * through BStream and a document conversion call. turnToPDF posts raw bytes to a separate
 * conversion host on the shared client. It runs the blocking execute on BackendParallel's
 * four-thread dispatcher and returns the response body as bytes.
 */
package fax.app.send.receive.services.backend

import android.content.Context
import android.net.Uri

import fax.app.send.receive.services.bstream.BStream

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URLEncoder

import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import okio.buffer
import okio.sink

class BackendService(
    private val context: Context,
    private val url: String,
    private val backendInterface: BackendInterface,
    internal val okHttpClient: OkHttpClient,
    private val bStream: BStream
) : BackendInterface by backendInterface {

    companion object {
        private const val CONTENT_TYPE = "Content-Type"
        /**
         * The conversion host is separate from the base URL but uses the same client; its
         * interceptor sends the bearer header to the base URL's host only.
         */
        private val CC_API_URL get() = System.getProperty("fax.docservice.url", "https://api.docservice.example")
        private const val DEFAULT_APPLICATION_CONTENT_TYPE = "application/octet-stream"
    }

    @Throws(FileNotFoundException::class)
    suspend fun downloadToFile(url: String, to: File) {
        bStream.download(url, to)
    }

    suspend fun getBytes(uri: Uri) = bStream.download(uri.toString())

    /**
     * to is the target format sent as a query value, and title is added only when it is non-empty.
     * For example, to = "pdf" and title = "a b" give .../document?to=pdf&title=a+b, because
     * URLEncoder writes a space as a plus.
     */
    suspend fun turnToPDF(
        bytes: ByteArray,
        to: String = "pdf",
        title: String?
    ) = withContext(BackendParallel.DEFAULT_SCHEDULER) {
        val body = bytes.toRequestBody(DEFAULT_APPLICATION_CONTENT_TYPE.toMediaType())
        // Query values are URL-encoded so they cannot alter the request URL
        val url = "${CC_API_URL}/document?to=${URLEncoder.encode(to, "UTF-8")}".let {
            if (title.isNullOrEmpty()) it else "${it}&title=${URLEncoder.encode(title, "UTF-8")}"
        }
        val request = Request.Builder().post(body).url(url)
            .addHeader(CONTENT_TYPE, DEFAULT_APPLICATION_CONTENT_TYPE).build()
        // use closes the response on every path, including the throw on a non-2xx status. A 2xx
        // body is copied whole into memory, so a large document is held entirely as one byte
        // array.
        okHttpClient.newCall(request).execute().use { response ->
            if (response.code !in 200..<300) {
                throw IllegalStateException("Invalid response code with ${response.code}")
            } else {
                val output = ByteArrayOutputStream()
                response.body!!.use { responseBody ->
                    output.sink().buffer().apply {
                        writeAll(responseBody.source())
                        flush()
                        close()
                        output.close()
                    }
                    output.toByteArray()
                }
            }
        }

    }

}
