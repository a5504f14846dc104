package fax.app.send.receive.ui.subscription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adapty.models.AdaptyPaywallProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import fax.app.send.receive.services.analytics.AnalyticsService
import fax.app.send.receive.services.purchases.PurchaseService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val purchaseService: PurchaseService,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Null while the paywall loads; then the paywall's first product or why it failed.
     */
    val productState = MutableStateFlow<Result<AdaptyPaywallProduct>?>(null)

    init {
        viewModelScope.launch {
            productState.value = runCatching { purchaseService.getPaywall().products.first() }
        }
    }

    suspend fun purchase(activity: AppCompatActivity) =
        purchaseService.purchaseProduct(activity, productState.value!!.getOrThrow())
}
