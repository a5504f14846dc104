/*
 * Produces UserService objects, which need a Context plus backend, customer, purchase and
 * analytics services. The five providers are captured once, and each get resolves all of them and
 * passes the results to newInstance, the single place here that calls the UserService constructor.
 * Code holding concrete instances can call newInstance directly and bypass the providers.
 */
package fax.app.send.receive.services;

import android.content.Context;

import dagger.internal.Factory;

import fax.app.send.receive.services.analytics.AnalyticsService;
import fax.app.send.receive.services.backend.BackendService;
import fax.app.send.receive.services.purchases.PurchaseService;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  /**
   * Provider fields are final and set only in the constructor; none is checked for null here, so a
   * null provider fails only when get dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BackendService> backendServiceProvider;

  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public UserService_Factory(Provider<Context> contextProvider,
      Provider<BackendService> backendServiceProvider,
      Provider<CustomerService> customerServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public UserService get() {
    // Java evaluates these arguments left to right, so the Context is obtained first and the
    // analytics service last; a new UserService is built on every call.
    return newInstance(contextProvider.get(), backendServiceProvider.get(), customerServiceProvider.get(), purchaseServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static UserService_Factory create(Provider<Context> contextProvider,
      Provider<BackendService> backendServiceProvider,
      Provider<CustomerService> customerServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new UserService_Factory(contextProvider, backendServiceProvider, customerServiceProvider, purchaseServiceProvider, analyticsServiceProvider);
  }

  public static UserService newInstance(Context context, BackendService backendService,
      CustomerService customerService, PurchaseService purchaseService,
      AnalyticsService analyticsService) {
    return new UserService(context, backendService, customerService, purchaseService, analyticsService);
  }
}
