/*
 * Builds PDFs with PDFBuilder and reads them back with PDFBox to check the page order, page sizes
 * and where an image is drawn. build applies the given steps in order to one builder that writes
 * to memory, calls build, and parses the result.
 */
package fax.app.send.receive.services.pdf

import android.app.Application
import com.itextpdf.kernel.geom.PageSize
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.imageio.ImageIO
import org.apache.pdfbox.Loader
import org.apache.pdfbox.contentstream.operator.Operator
import org.apache.pdfbox.cos.COSNumber
import org.apache.pdfbox.pdfparser.PDFStreamParser
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PDFBuilderTest {
    /**
     * Two blank source pages, US Letter at 612 points wide and A5 at about 419.5, so imported
     * pages can be told apart by width.
     */
    private val sourcePdf = ByteArrayOutputStream().also { out ->
        PDDocument().use { it.addPage(PDPage(PDRectangle.LETTER)); it.addPage(PDPage(PDRectangle.A5)); it.save(out) }
    }.toByteArray()
    /**
     * A blank 200x100 image, twice as wide as it is tall.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    private fun build(vararg steps: PDFBuilder.() -> Unit): List<PDPage> {
        val out = ByteArrayOutputStream()
        PDFBuilder(out).apply { steps.forEach { it() } }.build()
        return Loader.loadPDF(out.toByteArray()).pages.toList()
    }

    /** The `cm` matrix the image is drawn with: scaled width, 0, 0, scaled height, left, bottom. */
    private fun imageMatrix(page: PDPage): FloatArray {
        val tokens = PDFStreamParser(page).parse()
        val cm = tokens.indexOfFirst { (it as? Operator)?.name == "cm" }
        // The six numbers before the first cm operator are its operands; an empty array means no
        // transform was found.
        return if (cm < 0) FloatArray(0) else tokens.subList(cm - 6, cm).map { (it as COSNumber).floatValue() }.toFloatArray()
    }

    /**
     * A4 is 595 by 842 points. Scaled to the full width, the 200x100 image is 297.5 tall, and
     * centring it vertically puts its bottom at (842 - 297.5) / 2 = 272.25.
     */
    private val centredOnA4 = floatArrayOf(595f, 0f, 0f, 297.5f, 0f, 272.25f)

    @Test
    fun importedPagesThenAnImageComeOutInOrderWithTheImageCentredOnA4() {
        val pages = build({ importPages(sourcePdf, null) }, { addImage(png, PageSize.A4) })
        // Widths are truncated, so the A5 page reads 419.
        assertEquals(listOf(612, 419, 595), pages.map { it.mediaBox.width.toInt() })
        assertArrayEquals(centredOnA4, imageMatrix(pages[2]), 0.01f)
    }

    @Test
    fun aBadImageAddsNoPageAndTheNextImageLandsOnItsOwnPage() {
        // Three bytes are not an image; the build must still succeed, add no page for them and put
        // the next image on page three.
        val pages = build({ importPages(sourcePdf, null) }, { addImage(byteArrayOf(1, 2, 3), PageSize.A4) }, { addImage(png, PageSize.A4) })
        assertEquals(3, pages.size)
        assertArrayEquals(centredOnA4, imageMatrix(pages[2]), 0.01f)
    }

    @Test
    fun aPdfThatCannotBeWrittenFailsTheBuild() {
        // Every write fails, so the first write of the document throws.
        val full = object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        val builder = PDFBuilder(full).apply { addImage(png, PageSize.A4) }
        // The write error must reach the caller of build instead of being swallowed.
        assertThrows(IOException::class.java) { builder.build() }
    }
}
