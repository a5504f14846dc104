/*
 * Supplies a second FileService binding, built by providesFileServiceFaxes instead of
 * providesFileService, from the same kind of context provider.
 */
package fax.app.send.receive;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fax.app.send.receive.services.FileService;

import javax.inject.Provider;

public final class FaxModule_ProvidesFileServiceFaxesFactory implements Factory<FileService> {
  private final Provider<Context> contextProvider;

  public FaxModule_ProvidesFileServiceFaxesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileService get() {
    return providesFileServiceFaxes(contextProvider.get());
  }

  public static FaxModule_ProvidesFileServiceFaxesFactory create(
      Provider<Context> contextProvider) {
    return new FaxModule_ProvidesFileServiceFaxesFactory(contextProvider);
  }

  public static FileService providesFileServiceFaxes(Context context) {
    // Like the other factories, it delegates to FaxModule.INSTANCE and throws a
    // NullPointerException if that call returns null.
    return Preconditions.checkNotNullFromProvides(FaxModule.INSTANCE.providesFileServiceFaxes(context));
  }
}
