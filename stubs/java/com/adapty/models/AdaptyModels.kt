// Stand-in for the Adapty billing SDK's models: paywalls, products, profiles and the profile update.
package com.adapty.models

/**
 * Only APPSFLYER here; the SDK's enum also has other sources, such as ADJUST and BRANCH.
 */
enum class AdaptyAttributionSource { APPSFLYER }

class AdaptyPaywallProduct(val vendorProductId: String, val localizedPrice: String)

class AdaptyPaywall(val placementId: String, val products: List<AdaptyPaywallProduct>)

class AdaptyAccessLevel(val id: String, val isActive: Boolean)

class AdaptyProfile(val customerUserId: String?, val accessLevels: Map<String, AdaptyAccessLevel>)

class AdaptyPurchasedInfo(val profile: AdaptyProfile)

class AdaptyProfileParameters private constructor(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val amplitudeUserId: String?,
    val mixpanelUserId: String?,
    val customAttributes: Map<String, String>,
) {
    class Builder {
        private var email: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var amplitudeUserId: String? = null
        private var mixpanelUserId: String? = null
        private val customAttributes = mutableMapOf<String, String>()

        fun withEmail(email: String) = apply { this.email = email }
        fun withFirstName(firstName: String) = apply { this.firstName = firstName }
        fun withLastName(lastName: String) = apply { this.lastName = lastName }
        fun withAmplitudeUserId(id: String) = apply { amplitudeUserId = id }
        fun withMixpanelUserId(id: String) = apply { mixpanelUserId = id }
        fun withCustomAttribute(key: String, value: String) = apply { customAttributes[key] = value }

        fun build() = AdaptyProfileParameters(email, firstName, lastName, amplitudeUserId, mixpanelUserId, customAttributes.toMap())
    }
}
