/*
 * Renders the first page of a local PDF file into JPEG bytes for Glide. loadData queues the work
 * on the single-thread executor from PDFRenderParameters. It opens the file read-only, draws page
 * 0 onto a white bitmap, compresses it and reports the bytes through the callback. Any exception
 * is logged and reported as a load failure.
 */
package fax.app.send.receive.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import androidx.core.net.toFile

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

import timber.log.Timber

class PDFFetcher(private val context: Context, private val uri: Uri) : DataFetcher<ByteBuffer> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // Every render from every fetcher runs on this one shared thread, so PDFs are rendered one
        // at a time, and loadData returns before the work is done.
        PDFRenderParameters.ISOLATED_PDF_EXECUTOR.execute {
            try {
                // toFile accepts only file-scheme Uris; any other scheme throws here and ends in
                // onLoadFailed.
                val descriptor = ParcelFileDescriptor.open(
                    uri.toFile(),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
                // The descriptor is closed here only if the renderer could not take it over.
                runCatching { PdfRenderer(descriptor) }.onFailure { descriptor.close() }.getOrThrow().use { pdfRenderer ->
                    pdfRenderer.openPage(0).use { page ->
                        val bitmap =
                            Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        // The white fill means any area the page leaves unpainted comes out white
                        // in the JPEG, which has no alpha channel.
                        canvas.drawColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        val outputStream = ByteArrayOutputStream()
                        // The bitmap has the page's own size and ignores the requested width and
                        // height, so a page reported as 612x792 always gives a 612x792 JPEG at
                        // quality 80.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        outputStream.flush()
                        outputStream.close()
                        // The bitmap is recycled before the callback because only the compressed
                        // copy is passed on.
                        bitmap.recycle()
                        callback.onDataReady(ByteBuffer.wrap(outputStream.toByteArray()))
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                callback.onLoadFailed(e)
            }
        }
    }

    override fun cleanup() {}
    /**
     * cancel does nothing, so a queued render still runs and calls back after Glide cancels the
     * load.
     */
    override fun cancel() {}
    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}
