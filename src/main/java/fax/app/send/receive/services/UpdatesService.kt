/*
 * Keeps the local outbound fax records in step with the backend. The class observes the whole
 * process lifecycle and pulls the outbound list each time the app comes to the foreground, on the
 * main dispatcher. Each pull holds the mutex and is skipped when there is no access token. For
 * every returned outbound, it either refreshes the stored entity or downloads its file and inserts
 * a new one. Any exception during a pull is logged and dropped.
 */
package fax.app.send.receive.services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.database.entities.OutboundEntity
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.backend.dto.OutboundDto
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class UpdatesService @Inject constructor(
    private val backendService: BackendService,
    private val faxDataSource: FaxDataSource,
    @Named("faxes") private val fileService: FileService,
    private val customerService: CustomerService
) : DefaultLifecycleObserver {
    init {
        // If the process is already started when this registers, the lifecycle sends onStart at
        // once, so a pull also follows construction.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // Also taken by push updates, so a push and a pull cannot both insert the same outbound.
    val mutex = Mutex()

    // Uncaught coroutine errors are ignored.
    private val scope =
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> } + SupervisorJob())

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        scope.launch { pullUpdates() }
    }


    suspend fun pullUpdates() {
        try {
            mutex.withLock {
                updateOutbounds()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @Throws(FileNotFoundException::class)
    private suspend fun updateOutbounds() {
        // Without a token, the backend is never called.
        if (customerService.accessToken.value == null) return
        val pageDto = backendService.getOutbounds()
        pageDto.results.forEach {
            updateOutbound(it)
        }
    }

    @Throws(FileNotFoundException::class)
    suspend fun updateOutbound(outbound: OutboundDto) {
        val existingEntity = faxDataSource.findOutbound(outbound.id)
        if (existingEntity != null) {
            // Only a strictly newer backend copy is written: stored 100 against backend 150 is
            // updated, while 150 against 150 is left alone.
            if (existingEntity.updatedAt < outbound.updatedAt) {
                existingEntity.apply {
                    updatedAt = outbound.updatedAt
                    details = outbound.details
                    status = outbound.status
                }
                faxDataSource.updateOutbound(existingEntity)
            }
            return
        }
        // The file name is the last path segment of the URL, so ".../abc.pdf" is stored as
        // "abc.pdf".
        val fileName = File(outbound.fileUrl).name
        val file = fileService.getFile(fileName)
        backendService.downloadToFile(outbound.fileUrl, file)
        val newEntity = OutboundEntity(
            id = outbound.id,
            file = fileName,
            status = outbound.status,
            to = outbound.to,
            details = outbound.details,
            createdDate = outbound.createdDate,
            updatedAt = outbound.updatedAt
        )
        // Runs only after the download returns, so a failed download throws before any row is
        // inserted.
        faxDataSource.insertOutbound(newEntity)
    }
}
