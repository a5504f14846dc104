// Stand-in for iText's layout document: draws fixed-position images onto their pages with PDFBox.
package com.itextpdf.layout

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Image
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory

class Document(private val pdfDocument: PdfDocument) {
    fun add(image: Image) = apply {
        val doc = pdfDocument.doc
        val data = image.imageData
        val xObject = if (data.isJpeg) JPEGFactory.createFromByteArray(doc, data.bytes) else LosslessFactory.createFromImage(doc, data.image)
        PDPageContentStream(doc, doc.getPage(image.pageNumber - 1), PDPageContentStream.AppendMode.APPEND, true, true).use {
            it.drawImage(xObject, image.left, image.bottom, image.imageScaledWidth, image.imageScaledHeight)
        }
    }

    /** Closing the document closes the PDF document under it, which writes it out. */
    fun close() = pdfDocument.close()
}
