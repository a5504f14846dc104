// Stand-in for the Adapty billing SDK: no store behind it, so it answers unpaid unless a test sets a paywall and active levels.
package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyAccessLevel
import com.adapty.models.AdaptyAttributionSource
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.utils.AdaptyResult

object Adapty {
    /** Test hooks: the paywall on offer (none by default) and the levels a purchase makes active. */
    var paywall: AdaptyPaywall? = null
    val purchasableAccessLevels = mutableSetOf<String>()

    /** What the app sent, readable by tests. */
    var customerUserId: String? = null
        private set
    var profileParameters: AdaptyProfileParameters? = null
        private set
    val shownPaywalls = mutableListOf<AdaptyPaywall>()

    fun activate(context: Context, appKey: String, customerUserId: String? = null) {
        this.customerUserId = customerUserId
    }

    /**
     * Records the id and succeeds at once, where the Adapty SDK identifies the user with Adapty's
     * servers before calling back.
     */
    fun identify(customerUserId: String, callback: (AdaptyError?) -> Unit) {
        this.customerUserId = customerUserId
        callback(null)
    }

    fun updateProfile(params: AdaptyProfileParameters, callback: (AdaptyError?) -> Unit) {
        profileParameters = params
        callback(null)
    }

    fun updateAttribution(
        attribution: Any,
        source: AdaptyAttributionSource,
        networkUserId: String? = null,
        callback: (AdaptyError?) -> Unit,
    ) = callback(null)

    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        val offered = paywall
        callback(
            when {
                offered == null -> AdaptyResult.Error(AdaptyError(AdaptyErrorCode.BILLING_UNAVAILABLE, "No paywall"))
                offered.placementId != placementId -> AdaptyResult.Error(AdaptyError(AdaptyErrorCode.UNKNOWN, "No paywall for $placementId"))
                else -> AdaptyResult.Success(offered)
            }
        )
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) =
        callback(AdaptyResult.Success(paywall.products))

    fun logShowPaywall(paywall: AdaptyPaywall, callback: ((AdaptyError?) -> Unit)? = null) {
        shownPaywalls += paywall
        callback?.invoke(null)
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyPurchasedInfo?>) -> Unit) {
        if (paywall?.products?.contains(product) != true) {
            return callback(AdaptyResult.Error(AdaptyError(AdaptyErrorCode.BILLING_UNAVAILABLE, "Product not offered")))
        }
        // Every level in purchasableAccessLevels comes back active, whatever the product, where
        // Adapty reports only the levels the store purchase grants.
        val levels = purchasableAccessLevels.associateWith { AdaptyAccessLevel(it, isActive = true) }
        callback(AdaptyResult.Success(AdaptyPurchasedInfo(AdaptyProfile(customerUserId, levels))))
    }
}
