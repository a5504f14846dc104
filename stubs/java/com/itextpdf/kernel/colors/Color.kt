// Stand-in for iText's colours: RGB and CMYK values with the RGB to CMYK conversion.
package com.itextpdf.kernel.colors

open class Color(val colorValue: FloatArray) {
    companion object {
        @JvmStatic
        fun convertRgbToCmyk(rgbColor: DeviceRgb): DeviceCmyk {
            val (r, g, b) = rgbColor.colorValue
            val k = 1 - maxOf(r, g, b)
            fun part(x: Float) = if (k < 1) (1 - x - k) / (1 - k) else 0f
            return DeviceCmyk(part(r), part(g), part(b), k)
        }
    }
}

class DeviceRgb(r: Int, g: Int, b: Int) : Color(floatArrayOf(r / 255f, g / 255f, b / 255f))

class DeviceCmyk(c: Float, m: Float, y: Float, k: Float) : Color(floatArrayOf(c, m, y, k))
