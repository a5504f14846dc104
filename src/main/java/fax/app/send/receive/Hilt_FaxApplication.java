/*
 * Base of FaxApplication that owns its Hilt singleton component and injects its fields. The
 * component is built lazily through componentManager the first time generatedComponent is called.
 * onCreate injects before the platform onCreate runs, and the injected flag limits injection to
 * one pass.
 */
package fax.app.send.receive;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated
 * class. It builds the SingletonC component on first use and injects FaxApplication in onCreate.
 */
public abstract class Hilt_FaxApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a second call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component. The component gets this
   * application as its application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFaxApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FaxApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the subclass's fields are set by the time its own
    // onCreate body runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((FaxApplication_GeneratedInjector) generatedComponent()).injectFaxApplication(UnsafeCasts.<FaxApplication>unsafeCast(this));
    }
  }
}
