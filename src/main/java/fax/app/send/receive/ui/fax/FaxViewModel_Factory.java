/*
 * Supplies FaxViewModel instances from six dependencies: a user service, two file services, a
 * backend service, a purchase service and a fax data source. Each get resolves every provider and
 * forwards the results to newInstance, which calls the FaxViewModel constructor. Two of the
 * providers share the type FileService, so only their position in the parameter lists tells them
 * apart.
 */
package fax.app.send.receive.ui.fax;

import dagger.internal.Factory;

import fax.app.send.receive.database.FaxDataSource;
import fax.app.send.receive.services.FileService;
import fax.app.send.receive.services.UserService;
import fax.app.send.receive.services.backend.BackendService;
import fax.app.send.receive.services.purchases.PurchaseService;

import javax.inject.Provider;

public final class FaxViewModel_Factory implements Factory<FaxViewModel> {
  private final Provider<UserService> userServiceProvider;

  /**
   * Holds the FileService passed as the constructor's filesPagesService argument; it has the same
   * type as fileServiceProvider below, and whether both yield one object is decided by the
   * providers, not here.
   */
  private final Provider<FileService> filesPagesServiceProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<BackendService> backendServiceProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<FaxDataSource> faxDataSourceProvider;

  public FaxViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<FileService> filesPagesServiceProvider, Provider<FileService> fileServiceProvider,
      Provider<BackendService> backendServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.filesPagesServiceProvider = filesPagesServiceProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.faxDataSourceProvider = faxDataSourceProvider;
  }

  @Override
  public FaxViewModel get() {
    // Both FileService values are resolved separately, filesPagesService before fileService, and
    // passed in that order; swapping them would still compile because the types match.
    return newInstance(userServiceProvider.get(), filesPagesServiceProvider.get(), fileServiceProvider.get(), backendServiceProvider.get(), purchaseServiceProvider.get(), faxDataSourceProvider.get());
  }

  public static FaxViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<FileService> filesPagesServiceProvider, Provider<FileService> fileServiceProvider,
      Provider<BackendService> backendServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider) {
    return new FaxViewModel_Factory(userServiceProvider, filesPagesServiceProvider, fileServiceProvider, backendServiceProvider, purchaseServiceProvider, faxDataSourceProvider);
  }

  public static FaxViewModel newInstance(UserService userService,
      FileService filesPagesService, FileService fileService, BackendService backendService,
      PurchaseService purchaseService, FaxDataSource faxDataSource) {
    return new FaxViewModel(userService, filesPagesService, fileService, backendService, purchaseService, faxDataSource);
  }
}
