/*
 * Gives the onboarding screen two actions: marking onboarding as finished in the customer service,
 * and passing analytics events through to the analytics service.
 */
package fax.app.send.receive.ui.onboarding

import androidx.lifecycle.ViewModel
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.analytics.EventScope
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(private val customerService: CustomerService, private val analyticsService: AnalyticsService) : ViewModel() {

    fun finishOnboarding() {
        // The value is written directly, so anything observing isOnboardingDone sees the change.
        customerService.isOnboardingDone.value = true
    }

    fun logEvent(event: EventScope) {
        analyticsService.logEvent(event)
    }

}
