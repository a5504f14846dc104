/*
 * Builds SignInViewModel objects for Dagger from providers of the user, updates and analytics
 * services. The providers are stored at construction and only queried inside get. get passes their
 * three values to newInstance and so on to the SignInViewModel constructor. create wraps the
 * constructor as a static call.
 */
package fax.app.send.receive.ui.signin;

import dagger.internal.Factory;

import fax.app.send.receive.services.UpdatesService;
import fax.app.send.receive.services.UserService;
import fax.app.send.receive.services.analytics.AnalyticsService;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<UpdatesService> updatesServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SignInViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<UpdatesService> updatesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.updatesServiceProvider = updatesServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SignInViewModel get() {
    // Each call asks all three providers again; their order must match the constructor's user,
    // updates, analytics parameters.
    return newInstance(userServiceProvider.get(), updatesServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<UpdatesService> updatesServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SignInViewModel_Factory(userServiceProvider, updatesServiceProvider, analyticsServiceProvider);
  }

  /**
   * Lets callers that already hold the services build the view model without any providers.
   */
  public static SignInViewModel newInstance(UserService userService,
      UpdatesService updatesService, AnalyticsService analyticsService) {
    return new SignInViewModel(userService, updatesService, analyticsService);
  }
}
