/*
 * Keeps home-screen state. It reads onboarding status from the customer service, exposes a working
 * flag for the activity to observe, and forwards analytics events, sending the main-screen event
 * once per instance.
 */
package fax.app.send.receive.ui.home

import androidx.lifecycle.ViewModel
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.analytics.EventScope
import fax.app.send.receive.services.purchases.PurchaseService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel @Inject constructor(
    private val customerService: CustomerService,
    private val analyticsService: AnalyticsService,
    private val purchaseService: PurchaseService
) : ViewModel() {

    /**
     * Reads the customer service's current value on each access and does not cache it.
     */
    val isOnboardingPassed: Boolean
        get() = customerService.isOnboardingDone.value

    val workingState = MutableStateFlow(false)

    /**
     * This flag lives with the view model, which outlasts configuration changes, so rotation does
     * not log the start event again.
     */
    private var mainScreenLogged = false

    fun logEvent(event: EventScope) {
        analyticsService.logEvent(event)
    }

    fun logMainScreen() {
        if (mainScreenLogged.not()) {
            logEvent(EventScope.AppMainStarted)
            mainScreenLogged = true
        }
    }
}
