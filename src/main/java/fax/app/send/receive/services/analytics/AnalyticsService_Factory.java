/*
 * Creates AnalyticsService objects from a Context and a CustomerService, both pulled from
 * providers when get is called and forwarded through newInstance to the constructor.
 */
package fax.app.send.receive.services.analytics;

import android.content.Context;

import dagger.internal.Factory;

import fax.app.send.receive.services.CustomerService;

import javax.inject.Provider;

/**
 * This is for Dagger dependency injection
 */
public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerService> customerServiceProvider;

  public AnalyticsService_Factory(Provider<Context> contextProvider,
      Provider<CustomerService> customerServiceProvider) {
    this.contextProvider = contextProvider;
    this.customerServiceProvider = customerServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // The customer service comes from its provider on each call, so whether analytics instances
    // share one CustomerService depends on that provider, not on this factory.
    return newInstance(contextProvider.get(), customerServiceProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Context> contextProvider,
      Provider<CustomerService> customerServiceProvider) {
    return new AnalyticsService_Factory(contextProvider, customerServiceProvider);
  }

  public static AnalyticsService newInstance(Context context,
      CustomerService customerService) {
    return new AnalyticsService(context, customerService);
  }
}
