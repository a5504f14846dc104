/*
 * Backs the outbound fax screen by mirroring the database's outbound list into dataState.
 * deleteItem removes an entry on the backend first and only then removes it locally. getSharingURL
 * turns an entry's stored file into a content URI for sharing. dataState starts as null, so null
 * means nothing has been loaded yet, while an empty list means there are no outbounds.
 */
package fax.app.send.receive.ui.outbounds

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.database.entities.OutboundEntity
import fax.app.send.receive.services.FileService
import fax.app.send.receive.services.backend.BackendService
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class OutboundsViewModel @Inject constructor(
    private val backendService: BackendService,
    private val faxDataSource: FaxDataSource,
    @Named("faxes") private val fileService: FileService
) : ViewModel() {

    val dataState = MutableStateFlow<List<OutboundEntity>?>(null)

    init {
        // The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        faxDataSource.observeOutbounds()
            .onEach {
                dataState.value = it
            }.launchIn(viewModelScope)
    }

    fun deleteItem(outboundEntity: OutboundEntity) {
        viewModelScope.launch {
            try {
                // check throws when the response is unsuccessful. This skips the local deletion
                // below, and the catch only logs the failure.
                check(backendService.deleteOutbound(outboundEntity.id).isSuccessful)
                // Delete the outbound locally if the delete request on the backend was successful
                fileService.getFile(outboundEntity.file).let {
                    // The database row is removed before the file itself.
                    faxDataSource.deleteOutbound(outboundEntity.id)
                    it.delete()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun getSharingURL(context: Context, outboundEntity: OutboundEntity): Uri {
        val file = fileService.getFile(outboundEntity.file)
        // The authority is the app's package name plus ".provider", and it has to match a declared
        // FileProvider. getUriForFile throws when the file lies outside that provider's configured
        // paths.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
    }

}
