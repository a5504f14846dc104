/*
 * Exposes KeyModule.provide as a Factory that returns the Boolean true; create always returns one
 * shared instance, kept in a nested holder class that Java initializes on first use.
 */
package fax.app.send.receive.ui.fax;

import dagger.internal.Factory;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class FaxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FaxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaxViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FaxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
