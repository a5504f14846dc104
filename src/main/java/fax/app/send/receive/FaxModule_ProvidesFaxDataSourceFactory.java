/*
 * Supplies a FaxDataSource built by FaxModule.INSTANCE from a context; get resolves the context
 * provider on every call and passes it to the static providesFaxDataSource.
 */
package fax.app.send.receive;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fax.app.send.receive.database.FaxDataSource;

import javax.inject.Provider;

public final class FaxModule_ProvidesFaxDataSourceFactory implements Factory<FaxDataSource> {
  private final Provider<Context> contextProvider;

  public FaxModule_ProvidesFaxDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FaxDataSource get() {
    return providesFaxDataSource(contextProvider.get());
  }

  public static FaxModule_ProvidesFaxDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new FaxModule_ProvidesFaxDataSourceFactory(contextProvider);
  }

  public static FaxDataSource providesFaxDataSource(Context context) {
    // A null from the module method makes checkNotNullFromProvides throw instead of injecting
    // null; the static form also lets callers skip the provider.
    return Preconditions.checkNotNullFromProvides(FaxModule.INSTANCE.providesFaxDataSource(context));
  }
}
