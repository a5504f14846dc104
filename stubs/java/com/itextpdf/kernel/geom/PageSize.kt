// Stand-in for iText's page size: width and height in points.
package com.itextpdf.kernel.geom

class PageSize(val width: Float, val height: Float) {
    companion object {
        @JvmField
        val A4 = PageSize(595f, 842f)
    }
}
