/*
 * Builds OnboardingViewModel objects from a customer-service provider and an analytics-service
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 * Neither provider is called before get().
 */
package fax.app.send.receive.ui.onboarding;

import dagger.internal.Factory;

import fax.app.send.receive.services.CustomerService;
import fax.app.send.receive.services.analytics.AnalyticsService;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingViewModel_Factory(Provider<CustomerService> customerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Resolves customer first, then analytics, matching the constructor order. Each call creates a
    // new view model.
    return newInstance(customerServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<CustomerService> customerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only stores the two providers for later get() calls.
    return new OnboardingViewModel_Factory(customerServiceProvider, analyticsServiceProvider);
  }

  /**
   * Constructs the view model directly from services that are already resolved, without using the
   * providers.
   */
  public static OnboardingViewModel newInstance(CustomerService customerService,
      AnalyticsService analyticsService) {
    return new OnboardingViewModel(customerService, analyticsService);
  }
}
