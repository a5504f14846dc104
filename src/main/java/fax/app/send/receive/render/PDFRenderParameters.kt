/*
 * Holds the one single-thread executor on which every PDFFetcher render runs.
 */
package fax.app.send.receive.render

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object PDFRenderParameters {
    val ISOLATED_PDF_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
}
