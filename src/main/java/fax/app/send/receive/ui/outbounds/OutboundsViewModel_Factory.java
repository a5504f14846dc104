/*
 * Builds OutboundsViewModel objects from three providers: backend service, fax data source and
 * file service. get() resolves each one and passes them to newInstance, which calls the
 * constructor. The providers are stored at construction and are not called until get() runs.
 */
package fax.app.send.receive.ui.outbounds;

import dagger.internal.Factory;

import fax.app.send.receive.database.FaxDataSource;
import fax.app.send.receive.services.FileService;
import fax.app.send.receive.services.backend.BackendService;

import javax.inject.Provider;

public final class OutboundsViewModel_Factory implements Factory<OutboundsViewModel> {
  private final Provider<BackendService> backendServiceProvider;

  private final Provider<FaxDataSource> faxDataSourceProvider;

  private final Provider<FileService> fileServiceProvider;

  public OutboundsViewModel_Factory(Provider<BackendService> backendServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider,
      Provider<FileService> fileServiceProvider) {
    this.backendServiceProvider = backendServiceProvider;
    this.faxDataSourceProvider = faxDataSourceProvider;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public OutboundsViewModel get() {
    // Resolves backend, then data source, then file service, matching the constructor parameters.
    // No instance is cached, so each call builds a new view model.
    return newInstance(backendServiceProvider.get(), faxDataSourceProvider.get(), fileServiceProvider.get());
  }

  public static OutboundsViewModel_Factory create(Provider<BackendService> backendServiceProvider,
      Provider<FaxDataSource> faxDataSourceProvider, Provider<FileService> fileServiceProvider) {
    // Only stores the three providers.
    return new OutboundsViewModel_Factory(backendServiceProvider, faxDataSourceProvider, fileServiceProvider);
  }

  /**
   * Builds an OutboundsViewModel from services the caller has already resolved, without touching
   * the providers.
   */
  public static OutboundsViewModel newInstance(BackendService backendService,
      FaxDataSource faxDataSource, FileService fileService) {
    return new OutboundsViewModel(backendService, faxDataSource, fileService);
  }
}
