/*
 * Runs once at application start-up and wires the app's services together. Setup runs only in the
 * main process: it turns on debug logging, registers a PDF loader with Glide, registers analytics,
 * starts attribution, initializes purchases and logs the app-start event. The injected fields are
 * filled in by the superclass's onCreate, so they can be used only after that call returns.
 */
package fax.app.send.receive

import android.net.Uri

import com.bumptech.glide.Glide
import com.elrono.show.repository.util.JavaUtilities

import dagger.hilt.android.HiltAndroidApp

import fax.app.send.receive.render.PDFLoaderFactory
import fax.app.send.receive.services.AttributionService
import fax.app.send.receive.services.UpdatesService
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.analytics.EventScope
import fax.app.send.receive.services.purchases.PurchaseService

import java.nio.ByteBuffer

import javax.inject.Inject

import timber.log.Timber

@HiltAndroidApp
class FaxApplication : Hilt_FaxApplication() {

    @Inject
    lateinit var purchaseService: PurchaseService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var attributionService: AttributionService

    /**
     * Injected only to be created: it starts observing the process lifecycle itself.
     */
    @Inject
    lateinit var updatesService: UpdatesService

    override fun onCreate() {
        // The superclass injects the lateinit fields here; touching any of them before this call
        // would throw UninitializedPropertyAccessException.
        super.onCreate()
        // Other processes of the app skip all of this setup, so they get no logging tree, loader
        // or services started.
        if (JavaUtilities.isMainProcess(this)) {
            Timber.plant(Timber.DebugTree())
            // Prepending puts PDFLoaderFactory ahead of Glide's own Uri loaders, so it gets the
            // first chance to turn a Uri into a ByteBuffer.
            Glide.get(this).registry.prepend(Uri::class.java, ByteBuffer::class.java, PDFLoaderFactory(this))
            analyticsService.register()
            attributionService.start(this)
            purchaseService.initialize()
            // Logged last, after analytics has been registered.
            analyticsService.logEvent(EventScope.AppStart)
        }
    }
}
