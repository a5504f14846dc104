/*
 * Builds a BackendService for the dependency graph from a context, a customer service and a
 * BStream. get resolves each of the three providers and hands the results to the static
 * providesBackendService. That method delegates to FaxModule.INSTANCE and rejects a null result.
 */
package fax.app.send.receive;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fax.app.send.receive.services.CustomerService;
import fax.app.send.receive.services.backend.BackendService;
import fax.app.send.receive.services.bstream.BStream;

import javax.inject.Provider;

public final class FaxModule_ProvidesBackendServiceFactory implements Factory<BackendService> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<BStream> bStreamProvider;

  public FaxModule_ProvidesBackendServiceFactory(Provider<Context> contextProvider,
      Provider<CustomerService> customerServiceProvider, Provider<BStream> bStreamProvider) {
    this.contextProvider = contextProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.bStreamProvider = bStreamProvider;
  }

  @Override
  public BackendService get() {
    // Each call resolves all three providers afresh; this factory keeps no instance, so reuse
    // depends on how the providers and the binding are scoped.
    return providesBackendService(contextProvider.get(), customerServiceProvider.get(), bStreamProvider.get());
  }

  public static FaxModule_ProvidesBackendServiceFactory create(
      Provider<Context> contextProvider, Provider<CustomerService> customerServiceProvider,
      Provider<BStream> bStreamProvider) {
    return new FaxModule_ProvidesBackendServiceFactory(contextProvider, customerServiceProvider, bStreamProvider);
  }

  public static BackendService providesBackendService(Context context,
      CustomerService customerService, BStream bStream) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FaxModule.INSTANCE.providesBackendService(context, customerService, bStream));
  }
}
