/*
 * Holds the sign-in work and state for the sign-in sheet: signIn logs in with the ID token, then
 * pulls updates. workingState is a flag the fragment both sets and observes, and logEvent forwards
 * to analytics.
 */
package fax.app.send.receive.ui.signin

import androidx.lifecycle.ViewModel
import fax.app.send.receive.services.UpdatesService
import fax.app.send.receive.services.UserService
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.analytics.EventScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class SignInViewModel @Inject constructor(
    private val userService: UserService,
    private val updatesService: UpdatesService,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    val workingState = MutableStateFlow(false)

    /**
     * If login throws, pullUpdates is skipped and the exception reaches the caller.
     */
    suspend fun signIn(idToken: String) {
        userService.login(idToken)
        updatesService.pullUpdates()
    }

    fun logEvent(event: EventScope) {
        analyticsService.logEvent(event)
    }
}
