/*
 * Wraps the Adapty billing SDK for the app. initialize activates the SDK, passing the customer's
 * user id when one is known, and then sends profile details in the background. Each callback-style
 * SDK call becomes a suspend function through suspendCoroutine, which resumes once with a value or
 * an exception. purchaseProduct stores whether the premium access level is active in a persisted
 * preference, and getPaywall loads a placement's paywall and then its products. The other calls go
 * through the SDK that initialize activates, so initialize runs first.
 */
package fax.app.send.receive.services.purchases

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.adapty.Adapty
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfileParameters
import com.adapty.utils.AdaptyResult
import com.elrono.show.repository.util.pref.DefaultValuePreference
import dagger.hilt.android.qualifiers.ApplicationContext
import fax.app.send.receive.services.AttributionService
import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.analytics.AnalyticsService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PurchaseService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsService: AnalyticsService,
    private val customerService: CustomerService,
    private val attributionService: AttributionService
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later launches still
     * run; the handler swallows anything uncaught.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ ->
            // Uncaught exceptions in this scope are ignored
        }
    )

    private val prefs = context.getSharedPreferences(
        "purchase-prefs",
        Context.MODE_PRIVATE
    )
    /**
     * Persisted premium flag, false until a purchase result sets it; it lives in the private
     * purchase-prefs file so it survives restarts.
     */
    val hasPremiumEntitlementState = DefaultValuePreference(
        prefs,
        ":customer:premium",
        false
    )

    fun initialize() {
        val userId = customerService.userId.value
        // With a known user id the SDK profile is tied to that customer from activation; otherwise
        // the SDK starts with its own anonymous profile.
        if (userId != null) {
            Adapty.activate(
                context,
                "YOUR_ADAPTY_PUBLIC_SDK_KEY",
                customerUserId = userId,
            )
        } else {
            Adapty.activate(
                context,
                "YOUR_ADAPTY_PUBLIC_SDK_KEY",
            )
        }
        // The profile update runs in the background so initialize returns at once; a failure is
        // only logged.
        scope.launch {
            try {
                updateProfile()
            } catch (ex: Exception) {
                Timber.d(ex)
            }
        }
    }

    suspend fun purchaseProduct(activity: AppCompatActivity, product: AdaptyPaywallProduct) =
        suspendCoroutine { continuation ->
            Adapty.makePurchase(
                activity,
                product,
                callback = { result ->
                    when (result) {
                        is AdaptyResult.Success -> {
                            // A successful result with a null value is treated as a purchase that
                            // did not complete.
                            val purchase = result.value
                            if (purchase != null) {
                                // A missing premium key and a present but inactive key both store
                                // false; only an active premium level stores true.
                                if (purchase.profile.accessLevels.containsKey("premium")) {
                                    hasPremiumEntitlementState.value =
                                        purchase.profile.accessLevels["premium"]?.isActive
                                            ?: false
                                } else {
                                    hasPremiumEntitlementState.value = false
                                }
                                continuation.resume(Unit)
                            } else {
                                // Callers get a CancellationException here, which coroutine
                                // builders treat as cancellation rather than failure.
                                continuation.resumeWithException(CancellationException())
                            }
                        }

                        is AdaptyResult.Error -> {
                            when (result.error.adaptyErrorCode) {
                                // Billing that is unavailable on the device is wrapped in
                                // DeviceIsNotPreparedException so callers can tell it apart from
                                // other purchase errors.
                                AdaptyErrorCode.BILLING_SERVICE_UNAVAILABLE,
                                AdaptyErrorCode.BILLING_UNAVAILABLE -> continuation.resumeWithException(
                                    DeviceIsNotPreparedException(result.error)
                                )

                                else -> {
                                    continuation.resumeWithException(result.error)
                                }
                            }
                        }
                    }
                }
            )
        }

    /**
     * Fetches in two steps: first the paywall for the placement id, then its products, and it
     * resumes only after both return. Billing-unavailable errors are wrapped only at the paywall
     * step, while product errors are rethrown as they come.
     */
    suspend fun getPaywall(
        id: String = "default_android_paywall",
        autoLogShowing: Boolean = true
    ) = suspendCoroutine { continuation ->
        Adapty.getPaywall(
            placementId = id,
            callback = { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        val paywallModel = result.value
                        Adapty.getPaywallProducts(
                            paywall = paywallModel,
                            callback = { productResult ->
                                when (productResult) {
                                    is AdaptyResult.Success -> {
                                        // Log that the paywall was shown
                                        if (autoLogShowing) {
                                            // The show is logged only after products load, so a
                                            // paywall whose products failed is never counted as
                                            // shown.
                                            Adapty.logShowPaywall(paywallModel, null)
                                        }
                                        continuation.resume(
                                            PaywallDto(
                                                paywallModel,
                                                productResult.value
                                            )
                                        )
                                    }

                                    is AdaptyResult.Error -> {
                                        continuation.resumeWithException(productResult.error)
                                    }
                                }
                            }
                        )
                    }

                    is AdaptyResult.Error -> {
                        when (result.error.adaptyErrorCode) {
                            AdaptyErrorCode.BILLING_SERVICE_UNAVAILABLE,
                            AdaptyErrorCode.BILLING_UNAVAILABLE -> continuation.resumeWithException(
                                DeviceIsNotPreparedException(result.error)
                            )

                            else -> {
                                continuation.resumeWithException(result.error)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Logs a paywall view by hand, for callers that pass autoLogShowing = false to getPaywall.
     */
    fun logShowPaywall(paywallModel: AdaptyPaywall) {
        Adapty.logShowPaywall(
            paywall = paywallModel
        )
    }

    /**
     * Errors from the SDK are logged and then dropped, so this always resumes with Unit and never
     * throws.
     */
    suspend fun identify(userId: String) = suspendCoroutine { continuation ->
        Adapty.identify(
            customerUserId = userId,
            callback = { error ->
                if (error != null) {
                    Timber.e(error)
                }
                continuation.resume(Unit)
            }
        )
    }

    /**
     * Builds profile parameters from the current customer values and resumes once the SDK calls
     * back. The callback's argument is not checked, so this resumes with Unit whether or not the
     * update succeeded.
     */
    suspend fun updateProfile() = suspendCoroutine { continuation ->
        val trackingId = customerService.trackingId.value
        val userId = customerService.userId.value
        val coreParams = AdaptyProfileParameters.Builder().apply {
            if (userId != null) {
                withEmail(userId)
            }
            // The same tracking id goes to both the Amplitude and Mixpanel fields.
            withAmplitudeUserId(trackingId)
            withMixpanelUserId(trackingId)

            // Splits the name on single spaces. For example, "Ann Marie Lee" gives first name
            // "Ann" and last name "Marie Lee", while "Cher" sets only a first name.
            val splitName = customerService.userName.value?.split(" ")?.toMutableList()

            if (splitName != null) {
                if (splitName.isNotEmpty()) {
                    withFirstName(splitName[0])
                }
                if (splitName.size > 1) {
                    // Dropping the first word leaves the rest, which is joined back with single
                    // spaces to form the last name.
                    splitName.removeFirst()

                    withLastName(splitName.joinToString(" "))
                }
            }

            // The dedicated number is sent as a custom attribute only when one is set.
            customerService.dedicatedPhoneNumber.value?.let {
                withCustomAttribute(PurchaseProperties.PURCHASED_NUMBER, it)
            }
        }.build()
        Adapty.updateProfile(
            coreParams,
            callback = {
                continuation.resume(Unit)
            }
        )
    }
}
