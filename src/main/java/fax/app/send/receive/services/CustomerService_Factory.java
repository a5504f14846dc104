/*
 * Builds CustomerService objects for Dagger: get pulls a Context from the stored provider and
 * passes it through newInstance to the CustomerService constructor.
 */
package fax.app.send.receive.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class CustomerService_Factory implements Factory<CustomerService> {
  private final Provider<Context> contextProvider;

  public CustomerService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerService get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static entry point for wiring code that holds only providers; it resolves nothing until get is
   * called.
   */
  public static CustomerService_Factory create(Provider<Context> contextProvider) {
    return new CustomerService_Factory(contextProvider);
  }

  public static CustomerService newInstance(Context context) {
    return new CustomerService(context);
  }
}
