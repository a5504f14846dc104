/*
 * Exposes profile state to the UI as flows derived from the customer service's stored values, and
 * runs account actions in viewModelScope. Login state reflects whether an access token is present,
 * while the email and name flows skip nulls. Account deletion calls the user service, then clears
 * local inbound and outbound fax records, then logs the event. Any exception stops the remaining
 * steps and is only logged.
 */
package fax.app.send.receive.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fax.app.send.receive.database.FaxDataSource
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.UserService
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.analytics.EventScope
import fax.app.send.receive.services.backend.BackendService
import fax.app.send.receive.services.backend.dto.UpdateUserRequestDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val customerService: CustomerService,
    private val backendService: BackendService,
    private val userService: UserService,
    private val faxDataSource: FaxDataSource,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Emits true while an access token is stored and false once it becomes null.
     */
    val isLoggedInFlow: Flow<Boolean> = customerService.accessToken.flow
        .map { it != null }

    /**
     * Null values are dropped, so a cleared id produces no emission.
     */
    val emailFlow: Flow<String> = customerService.userId.flow
        .filterNotNull()

    val nameFlow: Flow<String> = customerService.userName.flow
        .filterNotNull()

    fun changeReportDeliveryStates(newState: Boolean) {
        viewModelScope.launch {
            try {
                // Failures are logged and swallowed, so the caller gets neither a result nor an
                // error signal.
                backendService.updateUser(UpdateUserRequestDto(newState))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    }

    fun deleteAccount() {
        viewModelScope.launch {

            try {
                // Local records are deleted and the event logged only if this call returns without
                // throwing.
                userService.deleteAccount()
                faxDataSource.deleteInbounds()
                faxDataSource.deleteOutbounds()
                logEvent(EventScope.DeletedAccount)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun logEvent(event: EventScope) {
        analyticsService.logEvent(event)
    }
}
