/*
 * Builds HomeViewModel objects from three providers, one for each constructor argument. get() asks
 * each provider for a service and passes the three results to newInstance, which calls the
 * HomeViewModel constructor. The providers are stored at construction and are not called until
 * get() runs.
 */
package fax.app.send.receive.ui.home;

import dagger.internal.Factory;

import fax.app.send.receive.services.CustomerService;
import fax.app.send.receive.services.analytics.AnalyticsService;
import fax.app.send.receive.services.purchases.PurchaseService;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  public HomeViewModel_Factory(Provider<CustomerService> customerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments are resolved in customer, analytics, purchase order to match the constructor.
    // Nothing is cached, so every call builds a new HomeViewModel.
    return newInstance(customerServiceProvider.get(), analyticsServiceProvider.get(), purchaseServiceProvider.get());
  }

  /**
   * Static wiring entry point; it only stores the providers.
   */
  public static HomeViewModel_Factory create(Provider<CustomerService> customerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider) {
    return new HomeViewModel_Factory(customerServiceProvider, analyticsServiceProvider, purchaseServiceProvider);
  }

  /**
   * Builds a HomeViewModel from services the caller has already resolved, bypassing the providers.
   */
  public static HomeViewModel newInstance(CustomerService customerService,
      AnalyticsService analyticsService, PurchaseService purchaseService) {
    return new HomeViewModel(customerService, analyticsService, purchaseService);
  }
}
