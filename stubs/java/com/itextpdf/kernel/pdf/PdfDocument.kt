// Stand-in for iText's PDF kernel (writer, reader, document) as PDFBuilder calls it, over Apache PDFBox.
package com.itextpdf.kernel.pdf

import com.itextpdf.kernel.geom.PageSize
import java.io.InputStream
import java.io.OutputStream
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle

class PdfWriter(val out: OutputStream) {
    fun flush() = out.flush()
    fun close() = out.close()
}

class ReaderProperties {
    var password: ByteArray? = null
    fun setPassword(password: ByteArray) = apply { this.password = password }
}

class PdfReader(private val input: InputStream, properties: ReaderProperties = ReaderProperties()) {
    val bytes = input.readBytes()
    val password = properties.password?.let { String(it) } ?: ""
    fun close() = input.close()
}

/** A writer's document goes to the writer's stream when closed; pages copied in stay backed by their source until then. */
class PdfDocument private constructor(val doc: PDDocument, private val writer: PdfWriter?) {
    constructor(writer: PdfWriter) : this(PDDocument(), writer)
    constructor(reader: PdfReader) : this(Loader.loadPDF(reader.bytes, reader.password), null)

    private val sources = mutableListOf<PdfDocument>()
    private var closed = false

    val numberOfPages get() = doc.numberOfPages

    fun addNewPage(pageSize: PageSize) = doc.addPage(PDPage(PDRectangle(pageSize.width, pageSize.height)))

    fun copyPagesTo(pageFrom: Int, pageTo: Int, toDocument: PdfDocument) {
        for (number in pageFrom..pageTo) toDocument.doc.importPage(doc.getPage(number - 1))
        toDocument.sources += this
    }

    fun close() {
        if (closed) return
        closed = true
        writer?.let { doc.save(it.out) }
        doc.close()
        sources.forEach { it.close() }
    }
}
