/*
 * Lets Glide turn a Uri whose path contains ".pdf" into image bytes. handles filters the models,
 * and buildLoadData pairs a cache key with a PDFFetcher that does the rendering.
 */
package fax.app.send.receive.render

import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

import fax.app.send.receive.util.NanoIdUtils

import java.nio.ByteBuffer

class PDFEntityLoader(private val context: Context) : ModelLoader<Uri, ByteBuffer> {
    override fun buildLoadData(
        model: Uri,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<ByteBuffer> {
        // The path is the cache key, so Uris with the same path share a cached result; with no
        // path a random id is used, so such a load never hits the cache.
        return ModelLoader.LoadData(ObjectKey(model.path ?: NanoIdUtils.randomNanoId()), PDFFetcher(
            context,
            model
        ))
    }

    override fun handles(model: Uri): Boolean {
        // The match is case-sensitive and may be anywhere in the path; a null path yields false.
        return model.path?.contains(".pdf") ?: false
    }
}
