/*
 * Supplies the Boolean key-set entry for OutboundsViewModel by delegating to KeyModule.provide(),
 * through one shared instance of this stateless factory.
 */
package fax.app.send.receive.ui.outbounds;

import dagger.internal.Factory;

public final class OutboundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance instead of allocating a new factory for each caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, when create() first touches the holder class.
     */
    private static final OutboundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
