/*
 * Registers OutboundsViewModel under its class key in two maps. KeyModule adds the key to the key
 * set, and BindsModule maps the same key to the OutboundsViewModel instance typed as ViewModel.
 */
package fax.app.send.receive.ui.outbounds;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundsViewModel_HiltModules {
  private OutboundsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutboundsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's presence is what counts; the value true is fixed.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OutboundsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OutboundsViewModel vm);
  }
}
