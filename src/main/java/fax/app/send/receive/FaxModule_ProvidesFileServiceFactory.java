/*
 * Supplies a FileService from FaxModule.providesFileService, resolving the context on each get
 * call and keeping no instance of its own.
 */
package fax.app.send.receive;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fax.app.send.receive.services.FileService;

import javax.inject.Provider;

public final class FaxModule_ProvidesFileServiceFactory implements Factory<FileService> {
  private final Provider<Context> contextProvider;

  public FaxModule_ProvidesFileServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileService get() {
    return providesFileService(contextProvider.get());
  }

  public static FaxModule_ProvidesFileServiceFactory create(Provider<Context> contextProvider) {
    return new FaxModule_ProvidesFileServiceFactory(contextProvider);
  }

  public static FileService providesFileService(Context context) {
    // The null check turns a missing result from the module into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(FaxModule.INSTANCE.providesFileService(context));
  }
}
