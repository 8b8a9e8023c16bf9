/*
 * Declares the Dagger component tree for the application. SingletonC is the root and has two
 * children, ActivityRetainedC and ServiceC. ActivityRetainedC is the parent of ActivityC and
 * ViewModelC, ActivityC is the parent of FragmentC and ViewC, and FragmentC is the parent of
 * ViewWithFragmentC. Each parent installs a builder module that names its child subcomponents.
 * That module binds the child's Builder to Hilt's generic builder type, so Hilt's component
 * managers can create children on demand. The injector interfaces each component implements decide
 * which application, activity or fragment classes it can inject. Dagger generates the concrete
 * implementations of these abstract declarations.
 */
package ch.cybeno.carfinder;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import ch.cybeno.carfinder.details.view.DetailsActivity_GeneratedInjector;
import ch.cybeno.carfinder.di.CFAuthModule;
import ch.cybeno.carfinder.favorites.view.FavoritesFragment_GeneratedInjector;
import ch.cybeno.carfinder.insertion.AdvertiseFragment_GeneratedInjector;
import ch.cybeno.carfinder.main.MainActivity_GeneratedInjector;
import ch.cybeno.carfinder.more.view.MoreFragment_GeneratedInjector;
import ch.cybeno.carfinder.results.view.ResultsActivity_GeneratedInjector;
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity_GeneratedInjector;
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity_GeneratedInjector;
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity_GeneratedInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchFragment_GeneratedInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment_GeneratedInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchMultipleChoiceDialogFragment_GeneratedInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchSingleChoiceDialogFragment_GeneratedInjector;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule;
import ch.cybeno.carfinder.shared.di.modules.ViewModelModule;
import ch.cybeno.carfinder.whatsnew.WhatsNewActivity_GeneratedInjector;
import ch.cybeno.framework.adapter.viewholders.EnvironmentSettingViewHolder;
import ch.cybeno.framework.auth.di.AuthModule;
import ch.cybeno.framework.auth.ui.AuthCompletedActivity_GeneratedInjector;
import ch.cybeno.framework.auth.ui.AuthMigrationAlertActivity_GeneratedInjector;
import ch.cybeno.framework.di.FrameworkModule;
import ch.cybeno.framework.feature.auth.delete_account.DeleteAccountDialogFragment_GeneratedInjector;
import ch.cybeno.framework.feature.auth.delete_account.DeleteAccountViewModel_HiltModules;
import ch.cybeno.framework.feature.auth.delete_account.di.DeleteAccountModule;
import ch.cybeno.framework.webservices.HiltWrapper_WebserviceBase_WebserviceBaseEntryPoint;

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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components. Code reaches them through
 * their nested types, never through an instance of this class.
 */
public final class CFApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation, because the class holds no state or behavior of
   * its own.
   */
  private CFApplication_HiltComponents() {
  }

  /**
   * Listing ServiceC under subcomponents makes its Builder injectable inside the component that
   * installs this module. Only SingletonC installs it, so each service component is a direct child
   * of the singleton graph.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder under the generic ServiceComponentBuilder type. That is the type
     * SingletonC's service-builder entry point returns, so the graph needs this binding to satisfy
     * that entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Only SingletonC installs this module, which makes ActivityRetainedC a child of the singleton
   * component that can see all singleton bindings.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The activity-retained entry point on SingletonC asks for the generic builder type, and this
     * binding supplies the concrete builder for it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module. Each ActivityC is therefore built beneath an
   * activity-retained component and inherits its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager's builder entry point, which resolves
     * through this binding.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module. View-model components therefore hang off the
   * activity-retained parent rather than off ActivityC, so they cannot see activity-scoped
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the concrete view-model builder to the generic type that the view-model factory code
     * requests.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so a view attached to an activity gets a child of that
   * activity's component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Resolves ActivityC's view-builder entry point, which ViewComponentManager uses.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so every fragment component inherits the bindings of its host
   * activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Resolves ActivityC's fragment-builder entry point, which FragmentComponentManager uses.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Only FragmentC installs this module. ViewWithFragmentC therefore sits beneath a fragment,
   * whereas ViewC sits directly beneath an activity.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Resolves FragmentC's view-with-fragment builder entry point.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ResultsActivity_GeneratedInjector,
      MakeSelectorActivity_GeneratedInjector,
      ModelSelectorActivity_GeneratedInjector,
      SearchHistoryActivity_GeneratedInjector,
      WhatsNewActivity_GeneratedInjector,
      DetailsActivity_GeneratedInjector,
      AuthCompletedActivity_GeneratedInjector,
      AuthMigrationAlertActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Declares no methods of its own. Its setters and build method come from
    // ActivityComponentBuilder, which is the type that ActivityCBuilderModule's @Binds returns.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Lists no modules and no injector interfaces. Everything it offers comes from ViewComponent and
   * from its parent ActivityC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FavoritesFragment_GeneratedInjector,
      AdvertiseFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SearchFromToDialogFragment_GeneratedInjector,
      SearchMultipleChoiceDialogFragment_GeneratedInjector,
      SearchSingleChoiceDialogFragment_GeneratedInjector,
      DeleteAccountDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Like the other Builders, it takes all of its methods from the Hilt builder interface it
     * extends.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          DeleteAccountModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          AuthModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          CFAuthModule.class,
          FrameworkModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          ch.cybeno.framework.di.NetworkModule.class,
          ViewModelModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CFApplication_GeneratedInjector,
      HiltWrapper_WebserviceBase_WebserviceBaseEntryPoint,
      EnvironmentSettingViewHolder.EnvironmentSettingViewHolderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
