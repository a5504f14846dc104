/*
 * Supplies Glide with a PDFEntityLoader bound to the given context. The multi-factory argument is
 * unused, and teardown has nothing to release.
 */
package fax.app.send.receive.render

import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import java.nio.ByteBuffer

class PDFLoaderFactory(private val context: Context) : ModelLoaderFactory<Uri, ByteBuffer> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, ByteBuffer> {
        return PDFEntityLoader(context)
    }

    override fun teardown() {}
}
