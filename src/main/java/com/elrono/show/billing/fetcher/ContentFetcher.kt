package com.elrono.show.billing.fetcher

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.core.net.toFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileOutputStream

/**
 * Opens content from plain file paths, file uris, http(s)/ftp urls and content providers. All
 * blocking work runs on [workingDispatcher].
 */
class ContentFetcher(
    private val context: Context,
    private val okHttpFetcher: OkHttpFetcher,
    private val workingDispatcher: CoroutineDispatcher
) {

    /*
     * Get the [ContentDetails] for a specific [Uri]
     */
    suspend fun getContentDetails(uri: Uri): ContentDetails = withContext(workingDispatcher) {
        // A null cursor means the provider gave no answer, so this fails instead of returning
        // empty details.
        val cursor =
            context.contentResolver.query(uri, null, null, null, null) ?: throw IllegalStateException("")
        // Stays null when the row has no SIZE column or the cursor is empty.
        var contentLength: Long? = null
        var displayName: String? = null

        // Only the first row is read. An empty cursor keeps the defaults.
        if (cursor.moveToFirst()) {
            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex != -1) contentLength = cursor.getLong(sizeIndex)
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex != -1) displayName = cursor.getString(nameIndex)
        }
        cursor.close()

        ContentDetails(uri, displayName, contentLength)
    }


    /*
     * Download [url], on suspend
     * The url can be a plain file path or a uri with any scheme.
     * For https, http and ftp the download can be cancelled with [cancel].
     */
    suspend fun download(url: String): ContentObject = withContext(workingDispatcher) {
        // A string with no scheme, such as "/sdcard/a.mp4", is opened as a plain file path below.
        val uri = Uri.parse(url)

        if (uri.scheme.isNullOrEmpty()) {
            val file = File(url)
            val inputStream = file.inputStream()
            return@withContext ContentObject(inputStream, file.length())
        }

        if (uri.scheme == "file") {
            val file = uri.toFile()
            val inputStream = file.inputStream()
            return@withContext ContentObject(inputStream, file.length())
        }

        // The content length is -1 when the body does not report it
        if (uri.scheme == "https" || uri.scheme == "http" || uri.scheme == "ftp") {
            val response = okHttpFetcher.download(url, 0L)
            val code = response.code
            // Only 2xx responses hand their body stream to the caller, who then releases it
            // through ContentObject.close().
            if (200 <= code && 299 >= code) {
                val body = response.body
                if (body != null) {
                    val inputStream = body.byteStream()
                    if (inputStream != null) return@withContext ContentObject(inputStream, response.body?.contentLength() ?: -1)
                }
                throw IllegalStateException("OkHttp failed open the input stream $url")
            }
            // Non-2xx responses are closed here because no stream is returned for them.
            response.closeQuietly()
            throw IllegalStateException("Illegal response code")
        }

        // Google Photos and Google Drive documents are read through a file descriptor
        if (uri.isGooglePhotosDocument() || uri.isGoogleDocsDocument()) {
            val contentFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: throw IllegalStateException(
                "Failed open file descriptor for $url"
            )
            val inputStream = ParcelFileDescriptor.AutoCloseInputStream(contentFileDescriptor)
            // statSize is -1 when the descriptor does not refer to a regular file.
            return@withContext ContentObject(inputStream, contentFileDescriptor.statSize)
        }

        val inputStream = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Can't open the input stream with $url")

        // Any failure while querying the size leaves this null, and the opened stream is still
        // returned.
        var contentLength: Long? = null
        try {
            val cursor = context.contentResolver.query(uri, null, null, null, null) ?: throw IllegalStateException("")
            cursor.use {
                cursor.moveToFirst()
                contentLength = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
            }
        } catch (_: Exception) {
            // nothing: just leave it null
        }
        return@withContext ContentObject(inputStream, contentLength)
    }

    /*
     * Terminate a download with [url]
     */
    fun cancel(url: String) {
        okHttpFetcher.cancel(url)
    }


    /*
     * Download [uri] and write it to the file [to]
     */
    suspend fun fastFetch(uri: Uri, to: File) = withContext(workingDispatcher) {
        val contentObject = download(uri.toString())
        val inputSource = contentObject.stream.source().buffer()
        // Opening the output truncates an existing file at [to].
        val outputSource = FileOutputStream(to).sink().buffer()
        try {
            inputSource.readAll(outputSource)
            // Flush before close so the buffered bytes reach the file.
            outputSource.flush()
        } finally {
            outputSource.close()
            inputSource.close()
        }
    }

    /*
     * Download the file from [uri] into the RAM
     */
    suspend fun getBytes(uri: Uri): ByteArray = withContext(workingDispatcher) {
        val contentObject = download(uri.toString())
        val inputSource = contentObject.stream.source().buffer()
        // The whole content is held in memory, so its size is limited only by the heap.
        inputSource.use { it.readByteArray() }
    }
}
