// Stand-in for iText's layout image: scaled size and fixed position on a page.
package com.itextpdf.layout.element

import com.itextpdf.io.image.ImageData

class Image(val imageData: ImageData) {
    var imageScaledWidth = imageData.image.width.toFloat()
        private set
    var imageScaledHeight = imageData.image.height.toFloat()
        private set
    var pageNumber = 0
        private set
    var left = 0f
        private set
    var bottom = 0f
        private set

    /** Scales up or down, keeping the aspect ratio, to the largest size within the box. */
    fun scaleToFit(fitWidth: Float, fitHeight: Float) = apply {
        val scale = minOf(fitWidth / imageData.image.width, fitHeight / imageData.image.height)
        imageScaledWidth = imageData.image.width * scale
        imageScaledHeight = imageData.image.height * scale
    }

    fun setFixedPosition(pageNumber: Int, left: Float, bottom: Float) = apply {
        this.pageNumber = pageNumber
        this.left = left
        this.bottom = bottom
    }
}
