/*
 * Holds a loaded Adapty paywall together with its list of products.
 */
package fax.app.send.receive.services.purchases

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct

class PaywallDto(
    val paywall: AdaptyPaywall,
    val products: List<AdaptyPaywallProduct>,
)
