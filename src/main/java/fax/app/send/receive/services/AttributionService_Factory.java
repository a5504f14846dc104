/*
 * Builds AttributionService objects for the Dagger dependency graph: get resolves a Context from
 * the stored provider and hands it to newInstance, which calls the constructor.
 */
package fax.app.send.receive.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class AttributionService_Factory implements Factory<AttributionService> {
  private final Provider<Context> contextProvider;

  public AttributionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttributionService get() {
    // Each call asks the provider again and constructs a new AttributionService, so this factory
    // shares no instance between calls.
    return newInstance(contextProvider.get());
  }

  public static AttributionService_Factory create(Provider<Context> contextProvider) {
    return new AttributionService_Factory(contextProvider);
  }

  public static AttributionService newInstance(Context context) {
    return new AttributionService(context);
  }
}
