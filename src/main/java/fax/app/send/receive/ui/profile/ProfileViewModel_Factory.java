/*
 * Builds ProfileViewModel objects for Dagger from five service providers. The constructor only
 * stores the providers, so no service is obtained until get runs. Each get asks every provider for
 * its value and hands the five results to newInstance, which calls the ProfileViewModel
 * constructor. create is a static shortcut for the constructor.
 */
package fax.app.send.receive.ui.profile;

import dagger.internal.Factory;

import fax.app.send.receive.database.FaxDataSource;
import fax.app.send.receive.services.CustomerService;
import fax.app.send.receive.services.UserService;
import fax.app.send.receive.services.analytics.AnalyticsService;
import fax.app.send.receive.services.backend.BackendService;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<BackendService> backendServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FaxDataSource> faxDataSourceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ProfileViewModel_Factory(Provider<CustomerService> customerServiceProvider,
      Provider<BackendService> backendServiceProvider, Provider<UserService> userServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.faxDataSourceProvider = faxDataSourceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are queried on every call, so whether two view models share a service depends on
    // that provider's scope. The argument order (customer, backend, user, fax data source,
    // analytics) must match newInstance's parameters.
    return newInstance(customerServiceProvider.get(), backendServiceProvider.get(), userServiceProvider.get(), faxDataSourceProvider.get(), analyticsServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<CustomerService> customerServiceProvider,
      Provider<BackendService> backendServiceProvider, Provider<UserService> userServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ProfileViewModel_Factory(customerServiceProvider, backendServiceProvider, userServiceProvider, faxDataSourceProvider, analyticsServiceProvider);
  }

  /**
   * Lets callers that already hold the five services build the view model without providers; the
   * arguments go to the constructor unchecked.
   */
  public static ProfileViewModel newInstance(CustomerService customerService,
      BackendService backendService, UserService userService, FaxDataSource faxDataSource,
      AnalyticsService analyticsService) {
    return new ProfileViewModel(customerService, backendService, userService, faxDataSource, analyticsService);
  }
}
