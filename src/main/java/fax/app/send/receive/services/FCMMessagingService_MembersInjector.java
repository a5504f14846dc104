/*
 * Fills the customerService and updatesService fields of an FCMMessagingService that has already
 * been constructed. injectMembers resolves one instance from each stored provider and assigns it
 * through the static setters, which can also be called directly with ready instances. The fields
 * must be visible in this package for those assignments to compile.
 */
package fax.app.send.receive.services;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class FCMMessagingService_MembersInjector implements MembersInjector<FCMMessagingService> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<UpdatesService> updatesServiceProvider;

  public FCMMessagingService_MembersInjector(Provider<CustomerService> customerServiceProvider,
      Provider<UpdatesService> updatesServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.updatesServiceProvider = updatesServiceProvider;
  }

  public static MembersInjector<FCMMessagingService> create(
      Provider<CustomerService> customerServiceProvider,
      Provider<UpdatesService> updatesServiceProvider) {
    return new FCMMessagingService_MembersInjector(customerServiceProvider, updatesServiceProvider);
  }

  @Override
  public void injectMembers(FCMMessagingService instance) {
    // The customer service is set before the updates service, and each provider is queried once
    // per injectMembers call.
    injectCustomerService(instance, customerServiceProvider.get());
    injectUpdatesService(instance, updatesServiceProvider.get());
  }

  public static void injectCustomerService(FCMMessagingService instance,
      CustomerService customerService) {
    instance.customerService = customerService;
  }

  public static void injectUpdatesService(FCMMessagingService instance,
      UpdatesService updatesService) {
    instance.updatesService = updatesService;
  }
}
