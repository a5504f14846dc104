// Stand-in for iText's image data: bytes decoded with javax.imageio, failing on what it cannot read.
package com.itextpdf.io.image

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

class ImageData(val bytes: ByteArray, val image: BufferedImage) {
    val isJpeg get() = bytes.size > 1 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()
}

object ImageDataFactory {
    @JvmStatic
    fun create(bytes: ByteArray) =
        ImageData(bytes, ImageIO.read(ByteArrayInputStream(bytes)) ?: throw IllegalArgumentException("Unsupported image"))
}
