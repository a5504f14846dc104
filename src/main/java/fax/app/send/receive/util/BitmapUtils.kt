package fax.app.send.receive.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the picture at uri at its own size; Glide blocks on the IO pool until it is ready.
 */
suspend fun GlideLoadWithCoroutine(ctx: Context, uri: Uri): Bitmap = withContext(Dispatchers.IO) {
    Glide.with(ctx).asBitmap().load(uri).submit().get()
}

/**
 * A white width x height page with this picture scaled to fit, aspect kept, in its centre.
 */
fun Bitmap.resizeBackground(width: Int, height: Int): Bitmap {
    val scale = minOf(width.toFloat() / this.width, height.toFloat() / this.height)
    val left = (width - this.width * scale) / 2
    val top = (height - this.height * scale) / 2
    val page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(page).apply {
        drawColor(Color.WHITE)
        drawBitmap(this@resizeBackground, null, RectF(left, top, width - left, height - top), Paint(Paint.FILTER_BITMAP_FLAG))
    }
    return page
}
