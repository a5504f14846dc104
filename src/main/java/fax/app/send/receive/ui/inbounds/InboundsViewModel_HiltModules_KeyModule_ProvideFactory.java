/*
 * Supplies the Boolean key-set entry for InboundsViewModel by delegating to KeyModule.provide(),
 * through one shared instance of this stateless factory.
 */
package fax.app.send.receive.ui.inbounds;

import dagger.internal.Factory;

public final class InboundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InboundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the single shared instance instead of allocating a new factory on each call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InboundsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder only once, on first access from create().
     */
    private static final InboundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
