/*
 * Registers InboundsViewModel under its class key in two maps. KeyModule puts the key into the key
 * set, and BindsModule maps that key to the InboundsViewModel instance typed as ViewModel.
 */
package fax.app.send.receive.ui.inbounds;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InboundsViewModel_HiltModules {
  private InboundsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InboundsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's presence is what counts; the value true is constant.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InboundsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InboundsViewModel vm);
  }
}
