/*
 * Builds PurchaseService objects from four dependencies: a Context, the analytics service, the
 * customer service and the attribution service. The providers are stored when the factory is made
 * through create or the constructor. Each get then resolves all four and passes them to
 * newInstance, which calls the constructor in the same order.
 */
package fax.app.send.receive.services.purchases;

import android.content.Context;

import dagger.internal.Factory;

import fax.app.send.receive.services.AttributionService;
import fax.app.send.receive.services.CustomerService;
import fax.app.send.receive.services.analytics.AnalyticsService;

import javax.inject.Provider;

public final class PurchaseService_Factory implements Factory<PurchaseService> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<AttributionService> attributionServiceProvider;

  public PurchaseService_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CustomerService> customerServiceProvider,
      Provider<AttributionService> attributionServiceProvider) {
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.attributionServiceProvider = attributionServiceProvider;
  }

  @Override
  public PurchaseService get() {
    // Resolution follows argument order, Context first and attribution service last; every call
    // returns a newly constructed PurchaseService.
    return newInstance(contextProvider.get(), analyticsServiceProvider.get(), customerServiceProvider.get(), attributionServiceProvider.get());
  }

  public static PurchaseService_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CustomerService> customerServiceProvider,
      Provider<AttributionService> attributionServiceProvider) {
    return new PurchaseService_Factory(contextProvider, analyticsServiceProvider, customerServiceProvider, attributionServiceProvider);
  }

  /**
   * The parameters pass through unchanged and in the same order the PurchaseService constructor
   * takes them.
   */
  public static PurchaseService newInstance(Context context, AnalyticsService analyticsService,
      CustomerService customerService, AttributionService attributionService) {
    return new PurchaseService(context, analyticsService, customerService, attributionService);
  }
}
