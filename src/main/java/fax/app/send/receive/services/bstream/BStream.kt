/*
 * Copies the bytes behind a URL string into a file, a byte array or any okio sink. The file and
 * byte-array overloads end in the sink version, which picks a source by URI scheme. The sink
 * version then streams that source through proceed on the IO dispatcher. HTTP responses that are
 * not 2xx, or that have no body, are raised as BStreamException.
 */
package fax.app.send.receive.services.bstream

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

@Singleton
class BStream @Inject constructor(@ApplicationContext private val context: Context) {

  /**
   * One client is kept for the singleton's lifetime. BASIC logging records request and response
   * lines without headers or bodies.
   */
  private val okHttpClient = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.BASIC
  }).build()

  /**
   * The file stream is opened, truncating any existing content, and `use` closes it once the copy
   * finishes or throws.
   */
  suspend fun download(url: String, toFile: File) = toFile.outputStream().use { outputStream ->
    download(url, outputStream.sink().buffer())
  }

  suspend fun download(url: String): ByteArray {
    val outputStream = ByteArrayOutputStream()
    // Reading the array right after this relies on proceed having flushed the buffered sink. The
    // sink itself is never closed.
    download(url, outputStream.sink().buffer())
    return outputStream.toByteArray()
  }

  // Reads content and file URIs locally; anything else is fetched over HTTP.
  suspend fun download(url: String, sink: BufferedSink) = withContext(Dispatchers.IO) {
    val uri = Uri.parse(url)

    return@withContext when (uri.scheme) {
      ContentResolver.SCHEME_CONTENT -> {
        context.contentResolver.openInputStream(uri)!!.use { inputStream ->
          proceed(sink, inputStream.source().buffer())
        }
      }
      ContentResolver.SCHEME_FILE -> {
        val file = uri.toFile()

        file.inputStream().use { inputStream ->
          proceed(sink, inputStream.source().buffer())
        }
      }
      else -> {
        val request = Request.Builder().get().url(url).build()
        okHttpClient.newCall(request).execute().use { response ->

          if (response.code in 200..299) {
            val responseBody = response.body ?: throw BStreamException(
              "Url $url returned success with empty body"
            )

            responseBody.use { proceed(sink, it.byteStream().source().buffer()) }
          } else {
            val responseBody = response.body ?: throw BStreamException(
              "Url $url returned error response code ${response.code} with empty body"
            )

            // The whole error body is read into memory so its text can go into the exception
            // message.
            responseBody.use { body ->
              val bytes = body.byteStream().source().buffer().readByteArray()
              val message = try {
                bytes.toString(Charsets.UTF_8)
              } catch (e: Exception) {
                throw BStreamException(
                  "Url $url returned error response code ${response.code} with unpassable body"
                )
              }

              throw BStreamException(
                "Url $url returned error response code ${response.code} with error $message"
              )
            }
          }
        }
      }
    }
  }

  private suspend fun proceed(sink: BufferedSink, source: BufferedSource) {
    withContext(Dispatchers.IO) {
      // writeAll drains the source until it is exhausted. The flush pushes buffered bytes to the
      // underlying stream, which the caller still owns and must close.
      sink.writeAll(source)
      sink.flush()
    }
  }
}
