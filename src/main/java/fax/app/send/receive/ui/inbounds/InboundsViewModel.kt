/*
 * Copies the data source's stream of inbound faxes into a state flow that a screen can collect.
 */
package fax.app.send.receive.ui.inbounds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.database.entities.InboundEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InboundsViewModel @Inject constructor(private val faxDataSource: FaxDataSource) : ViewModel() {

    /**
     * Null means no emission has arrived yet, which tells loading apart from an empty list.
     */
    val dataState = MutableStateFlow<List<InboundEntity>?>(null)

    init {
        // Collection starts at construction in viewModelScope and stops when the ViewModel is
        // cleared. Each emission replaces the previous list.
        faxDataSource.observeInbounds()
            .onEach {
                dataState.value = it
            }.launchIn(viewModelScope)
    }

}
