/*
 * Registers FaxViewModel with Hilt's ViewModel maps through two Dagger modules. BindsModule binds
 * the injected FaxViewModel into the class-keyed ViewModel map, and KeyModule adds the same class
 * key to the key set with a true value.
 */
package fax.app.send.receive.ui.fax;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This is for Dagger Hilt dependency injection
 */
public final class FaxViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of modules from being instantiated.
   */
  private FaxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaxViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaxViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
