/*
 * Builds InboundsViewModel objects from a FaxDataSource provider. get() resolves a data source and
 * hands it to newInstance, which calls the constructor.
 */
package fax.app.send.receive.ui.inbounds;

import dagger.internal.Factory;

import fax.app.send.receive.database.FaxDataSource;

import javax.inject.Provider;

public final class InboundsViewModel_Factory implements Factory<InboundsViewModel> {
  private final Provider<FaxDataSource> faxDataSourceProvider;

  public InboundsViewModel_Factory(Provider<FaxDataSource> faxDataSourceProvider) {
    this.faxDataSourceProvider = faxDataSourceProvider;
  }

  @Override
  public InboundsViewModel get() {
    // The provider is asked again on every call, and a new view model is constructed each time.
    return newInstance(faxDataSourceProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public static InboundsViewModel_Factory create(Provider<FaxDataSource> faxDataSourceProvider) {
    return new InboundsViewModel_Factory(faxDataSourceProvider);
  }

  public static InboundsViewModel newInstance(FaxDataSource faxDataSource) {
    return new InboundsViewModel(faxDataSource);
  }
}
