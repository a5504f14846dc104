/*
 * Declares the dependency-injection component tree for the app. SingletonC is the root, and each
 * builder module declares one child subcomponent and binds that child's Builder to the generic
 * builder type, so the parent can create it. The chain runs from SingletonC to ActivityRetainedC
 * and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC
 * and ViewC, and from FragmentC to ViewWithFragmentC. Each component also extends the injector
 * interfaces of the classes it injects, so each object is injected by the component whose lifetime
 * matches its own.
 */
package fax.app.send.receive;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import fax.app.send.receive.services.FCMMessagingService_GeneratedInjector;
import fax.app.send.receive.ui.fax.FaxFragment_GeneratedInjector;
import fax.app.send.receive.ui.fax.FaxViewModel_HiltModules;
import fax.app.send.receive.ui.home.HomeActivity_GeneratedInjector;
import fax.app.send.receive.ui.home.HomeViewModel_HiltModules;
import fax.app.send.receive.ui.inbounds.InboundsViewModel_HiltModules;
import fax.app.send.receive.ui.onboarding.OnboardingActivity_GeneratedInjector;
import fax.app.send.receive.ui.onboarding.OnboardingPageFragment_GeneratedInjector;
import fax.app.send.receive.ui.onboarding.OnboardingViewModel_HiltModules;
import fax.app.send.receive.ui.outbounds.OutboundsFragment_GeneratedInjector;
import fax.app.send.receive.ui.outbounds.OutboundsViewModel_HiltModules;
import fax.app.send.receive.ui.profile.ProfileFragment_GeneratedInjector;
import fax.app.send.receive.ui.profile.ProfileViewModel_HiltModules;
import fax.app.send.receive.ui.signin.SignInFragment_GeneratedInjector;
import fax.app.send.receive.ui.signin.SignInViewModel_HiltModules;
import fax.app.send.receive.ui.subscription.SubscriptionActivity_GeneratedInjector;
import fax.app.send.receive.ui.subscription.SubscriptionViewModel_HiltModules;

import javax.inject.Singleton;

public final class FaxApplication_HiltComponents {
  /**
   * Private constructor: the class only groups nested types and is never instantiated.
   */
  private FaxApplication_HiltComponents() {}

  /**
   * Leaf subcomponent created from FragmentC through ViewWithFragmentCBuilderModule; it installs
   * no modules, so it only sees bindings inherited from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC that injects the five fragments whose injector interfaces it extends, and
   * installs the builder module that lets it create ViewWithFragmentC.
   */
  @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, FaxFragment_GeneratedInjector, OnboardingPageFragment_GeneratedInjector, OutboundsFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, SignInFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf subcomponent for views, created from ActivityC; like ViewWithFragmentC, it adds no
   * bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that holds one BindsModule per view model plus the view-model
   * factory module, so view models are resolved in this component rather than in the activity
   * component.
   */
  @Subcomponent(modules = {
      FaxViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      InboundsViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      OutboundsViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      SignInViewModel_HiltModules.BindsModule.class,
      SubscriptionViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that injects the three activities whose injector interfaces it
   * extends; its two builder modules let it create FragmentC and ViewC.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, HomeActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Scoped with ActivityRetainedScoped, so bindings with that scope are shared within one instance
   * of this component. It installs the KeyModule of each view model whose BindsModule sits in
   * ViewModelC, and its builder modules let it create ActivityC and ViewModelC.
   */
  @Subcomponent(modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      FaxViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      InboundsViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      OutboundsViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      SignInViewModel_HiltModules.KeyModule.class,
      SubscriptionViewModel_HiltModules.KeyModule.class
  })
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, created through ServiceCBuilderModule; it injects the messaging service
   * and adds no modules.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, FCMMessagingService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component with Singleton scope. It installs the application context module, the app's own
   * FaxModule and the builder modules for its two direct children, and its FaxApplication injector
   * is how the application object receives its fields.
   */
  @Component(modules = {
      ApplicationContextModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      FaxModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
  })
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, FaxApplication_GeneratedInjector {
  }

  /**
   * Declares ViewWithFragmentC as a child of the component that installs this module (FragmentC),
   * and binds its Builder to the generic ViewWithFragmentComponentBuilder, which is the type
   * exposed through FragmentC's builder entry point.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Same pattern for FragmentC, installed in ActivityC, so FragmentComponentBuilder resolves to
   * FragmentC.Builder; without it, FragmentC could not be reached from the activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Same pattern for ViewC, installed in ActivityC.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Same pattern for ViewModelC, installed in ActivityRetainedC, so view-model components hang off
   * the retained component rather than the activity component.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Same pattern for ActivityC, installed in ActivityRetainedC.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Same pattern for ActivityRetainedC, installed in SingletonC.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Same pattern for ServiceC, installed in SingletonC.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
