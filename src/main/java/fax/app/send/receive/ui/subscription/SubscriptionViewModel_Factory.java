/*
 * Builds SubscriptionViewModel objects for Dagger from a purchase-service provider and an
 * analytics-service provider. The constructor keeps both providers, and get queries them on each
 * call. get passes the results to newInstance, which invokes the SubscriptionViewModel
 * constructor. create is the static form of the constructor.
 */
package fax.app.send.receive.ui.subscription;

import dagger.internal.Factory;

import fax.app.send.receive.services.analytics.AnalyticsService;
import fax.app.send.receive.services.purchases.PurchaseService;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SubscriptionViewModel_Factory(Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The purchase service comes first and analytics second, matching the constructor; neither
    // provider is read before this point.
    return newInstance(purchaseServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SubscriptionViewModel_Factory(purchaseServiceProvider, analyticsServiceProvider);
  }

  /**
   * Needs no providers.
   */
  public static SubscriptionViewModel newInstance(PurchaseService purchaseService,
      AnalyticsService analyticsService) {
    return new SubscriptionViewModel(purchaseService, analyticsService);
  }
}
