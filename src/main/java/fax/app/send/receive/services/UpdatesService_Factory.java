/*
 * Supplies UpdatesService instances by collecting four dependencies from providers and passing
 * them to the UpdatesService constructor: a backend service, a fax data source, a file service and
 * a customer service. The providers are held from construction or create, and nothing is resolved
 * until get runs.
 */
package fax.app.send.receive.services;

import dagger.internal.Factory;

import fax.app.send.receive.database.FaxDataSource;
import fax.app.send.receive.services.backend.BackendService;

import javax.inject.Provider;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class UpdatesService_Factory implements Factory<UpdatesService> {
  private final Provider<BackendService> backendServiceProvider;

  private final Provider<FaxDataSource> faxDataSourceProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<CustomerService> customerServiceProvider;

  public UpdatesService_Factory(Provider<BackendService> backendServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider, Provider<FileService> fileServiceProvider,
      Provider<CustomerService> customerServiceProvider) {
    this.backendServiceProvider = backendServiceProvider;
    this.faxDataSourceProvider = faxDataSourceProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.customerServiceProvider = customerServiceProvider;
  }

  @Override
  public UpdatesService get() {
    // Arguments are resolved left to right in constructor order, so a provider that throws stops
    // construction before later providers are asked; each call builds a new UpdatesService.
    return newInstance(backendServiceProvider.get(), faxDataSourceProvider.get(), fileServiceProvider.get(), customerServiceProvider.get());
  }

  public static UpdatesService_Factory create(Provider<BackendService> backendServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider, Provider<FileService> fileServiceProvider,
      Provider<CustomerService> customerServiceProvider) {
    return new UpdatesService_Factory(backendServiceProvider, faxDataSourceProvider, fileServiceProvider, customerServiceProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an UpdatesService without
   * providers; the values pass straight through in constructor order.
   */
  public static UpdatesService newInstance(BackendService backendService,
      FaxDataSource faxDataSource, FileService fileService, CustomerService customerService) {
    return new UpdatesService(backendService, faxDataSource, fileService, customerService);
  }
}
