/*
 * Constructs BStream objects from a Context: get asks the stored provider for the Context on each
 * call and passes it to newInstance, which invokes the BStream constructor directly.
 */
package fax.app.send.receive.services.bstream;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BStream_Factory implements Factory<BStream> {
  private final Provider<Context> contextProvider;

  public BStream_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BStream get() {
    return newInstance(contextProvider.get());
  }

  public static BStream_Factory create(Provider<Context> contextProvider) {
    return new BStream_Factory(contextProvider);
  }

  public static BStream newInstance(Context context) {
    return new BStream(context);
  }
}
