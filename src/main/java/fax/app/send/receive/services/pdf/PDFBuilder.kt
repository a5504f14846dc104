/*
 * Builds one PDF into the given stream from pages copied out of other PDFs and from images or
 * bitmaps, each image getting its own page. The writer, PDF document and layout document are made
 * once at construction and chained over the same stream. currentPage counts the pages added so
 * far, so an image can be pinned to the page just created. build must run last, and only after it
 * does the stream hold the finished file.
 */
package fax.app.send.receive.services.pdf

import android.graphics.Bitmap
import android.graphics.Color

import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.DeviceCmyk
import com.itextpdf.kernel.colors.DeviceRgb
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.ReaderProperties
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream

class PDFBuilder(
    private val outputStream: OutputStream,
) {
    private val pdfWriter: PdfWriter = PdfWriter(outputStream)

    private val pdfDocument: PdfDocument = PdfDocument(pdfWriter)

    private val document: Document = Document(pdfDocument)

    /**
     * One-based number of the last page added, and 0 while the output is still empty.
     */
    private var currentPage = 0

    fun importPages(bytes: ByteArray, ownerPassword: String?) {
        val readerInputStream = ByteArrayInputStream(bytes)
        // With a password, the reader opens an encrypted source using the UTF-8 bytes of the
        // string.
        val reader = when (ownerPassword) {
            null -> PdfReader(readerInputStream)
            else -> PdfReader(
                readerInputStream,
                ReaderProperties().setPassword(ownerPassword.toByteArray()),
            )
        }
        val pdfDocument = PdfDocument(reader)
        // Appends every source page after the pages already here; the local document shadows the
        // field, which is the target.
        pdfDocument.copyPagesTo(1, pdfDocument.numberOfPages, this.pdfDocument)
        currentPage += pdfDocument.numberOfPages
        reader.close()
        readerInputStream.close()
    }

    fun addImage(bytes: ByteArray, pageSize: PageSize) {
        try {
            val imageData = ImageDataFactory.create(bytes)
            // Counted before addNewPage so the number matches the new page: for example, the third
            // page gets 3.
            currentPage++
            pdfDocument.addNewPage(pageSize)
            val pageImage = Image(imageData).apply {
                scaleToFit(pageSize.width, pageSize.height)
            }
            // Center the scaled image on the page
            val left = (pageSize.width - pageImage.imageScaledWidth) / 2f
            // Example: a 595×842 page with an image scaled to 595×400 gives left 0 and 221 up from
            // the bottom edge.
            val top = (pageSize.height - pageImage.imageScaledHeight) / 2f
            pageImage.setFixedPosition(
                currentPage,
                left,
                top,
            )
            document.add(pageImage)
        } catch (e: Exception) {
            // The image is decoded before its page is added, so a bad image adds neither page nor count.
        }
    }

    fun addPage(bitmap: Bitmap, pageSize: PageSize) {
        try {
            val outputBufferStream = ByteArrayOutputStream()
            // JPEG at quality 95 gives addImage encoded bytes that it can decode.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputBufferStream)
            outputBufferStream.flush()
            val bufferArray = outputBufferStream.toByteArray()
            outputBufferStream.close()

            addImage(bufferArray, pageSize)
        } catch (e: Exception) {
            // A bitmap that cannot be compressed adds neither page nor count.
        }
    }

    private fun getPdfColor(
        intColor: Int,
    ): DeviceCmyk =
        com.itextpdf.kernel.colors.Color.convertRgbToCmyk(
            DeviceRgb(Color.red(intColor), Color.green(intColor), Color.blue(intColor))
        )

    /**
     * The layout document is closed before the PDF document it wraps. A failure to write the
     * PDF is thrown to the caller.
     */
    fun build() {
        document.close()
        pdfDocument.close()
        pdfWriter.flush()
        pdfWriter.close()
    }
}
