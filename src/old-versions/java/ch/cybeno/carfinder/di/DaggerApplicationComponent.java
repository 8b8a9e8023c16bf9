/*
 * Wires the app's object graph with Dagger: a builder collects the two modules, and a private
 * component implementation turns the module provider methods into Provider objects that build one
 * another's dependencies. Activities, fragments and the application call an inject overload, which
 * fills their fields either from these providers or by calling module methods directly. Gson and
 * the ViewModelFactory are cached once per component through DoubleCheck. Every other dependency
 * is rebuilt by calling its module method each time it is requested. The ViewModelFactory receives
 * a map from each ViewModel class to the provider that builds it, so screens share one factory
 * that can create six kinds of view model.
 */
package ch.cybeno.carfinder.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import ch.cybeno.carfinder.CFApplication;
import ch.cybeno.carfinder.CFApplication_MembersInjector;
import ch.cybeno.carfinder.activities.DetailsActivity;
import ch.cybeno.carfinder.activities.DetailsActivity_MembersInjector;
import ch.cybeno.carfinder.activities.MakeSelectorActivity;
import ch.cybeno.carfinder.activities.MakeSelectorActivity_MembersInjector;
import ch.cybeno.carfinder.activities.ModelSelectorActivity;
import ch.cybeno.carfinder.activities.ModelSelectorActivity_MembersInjector;
import ch.cybeno.carfinder.activities.ResultsActivity;
import ch.cybeno.carfinder.activities.ResultsActivity_MembersInjector;
import ch.cybeno.carfinder.activities.SearchHistoryActivity;
import ch.cybeno.carfinder.activities.SearchHistoryActivity_MembersInjector;
import ch.cybeno.carfinder.activities.SearchableActivity;
import ch.cybeno.carfinder.di.modules.ApplicationModule;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvideContextFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesAppRaterFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesCarFinderDatabaseFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesCybenoAdBannerManagerFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesCybenoUserManagerFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesMakesManagerFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesMakesRepositoryFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesPreferencesHelperFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesSearchCriteriaManagerFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesSearchHistoryDaoFactory;
import ch.cybeno.carfinder.di.modules.ApplicationModule_ProvidesSearchHistoryRepositoryFactory;
import ch.cybeno.carfinder.di.modules.NetworkModule;
import ch.cybeno.carfinder.di.modules.NetworkModule_ProvideGsonFactory;
import ch.cybeno.carfinder.di.modules.NetworkModule_ProvidesDetailsWebserviceFactory;
import ch.cybeno.carfinder.di.modules.NetworkModule_ProvidesFavoritesWebserviceFactory;
import ch.cybeno.carfinder.di.modules.NetworkModule_ProvidesResultListWebserviceFactory;
import ch.cybeno.carfinder.di.modules.ViewModelFactory;
import ch.cybeno.carfinder.di.modules.ViewModelFactory_Factory;
import ch.cybeno.carfinder.fragments.FavoritesFragment;
import ch.cybeno.carfinder.fragments.FavoritesFragment_MembersInjector;
import ch.cybeno.carfinder.fragments.SearchFragment;
import ch.cybeno.carfinder.fragments.SearchFragment_MembersInjector;
import ch.cybeno.carfinder.viewmodels.DetailsViewModel;
import ch.cybeno.carfinder.viewmodels.DetailsViewModel_Factory;
import ch.cybeno.carfinder.viewmodels.FavoritesViewModel;
import ch.cybeno.carfinder.viewmodels.FavoritesViewModel_Factory;
import ch.cybeno.carfinder.viewmodels.MakeSelectorViewModel;
import ch.cybeno.carfinder.viewmodels.MakeSelectorViewModel_Factory;
import ch.cybeno.carfinder.viewmodels.ModelSelectorViewModel;
import ch.cybeno.carfinder.viewmodels.ModelSelectorViewModel_Factory;
import ch.cybeno.carfinder.viewmodels.ResultsViewModel;
import ch.cybeno.carfinder.viewmodels.ResultsViewModel_Factory;
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModel;
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModel_Factory;
import ch.cybeno.common.cf.managers.AppRater;
import ch.cybeno.common.cf.managers.MakesManager;
import ch.cybeno.common.cf.managers.MakesRepository;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.storage.CarFinderDatabase;
import ch.cybeno.common.cf.storage.SearchHistoryDao;
import ch.cybeno.common.cf.storage.SearchHistoryManager;
import ch.cybeno.common.cf.webservices.DetailsWebservice;
import ch.cybeno.common.cf.webservices.FavoriteWebservice;
import ch.cybeno.common.cf.webservices.ResultListWebservice;
import ch.cybeno.framework.helpers.PreferencesHelper;
import ch.cybeno.framework.managers.CybenoAdBannerManager;
import ch.cybeno.framework.managers.CybenoUserManager;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only static entry points and cannot be instantiated; callers start from builder() and
 * receive an ApplicationComponent, never this class.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  /**
   * Returns a fresh builder each call, so module choices made on one builder do not leak into
   * another component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before the component exists; build() may be called again, and each call
   * creates a separate component with its own cached Gson and ViewModelFactory.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Required module: Preconditions.checkNotNull throws NullPointerException at once on null, so
     * a missing module is caught here rather than deep inside a provider.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional module; passing null fails immediately just as for applicationModule, while never
     * calling this lets build() supply a default.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Requires applicationModule because it supplies the Context and most bindings and has no
     * default; the error message uses the module's canonical class name.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule has a no-argument constructor, so it is created here when the caller
      // supplied none.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new ApplicationComponentImpl(applicationModule, networkModule);
    }
  }

  /**
   * Holds one Provider per binding; the fields are assigned once in initialize and only read
   * afterwards.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Unscoped providers like this one call the module method on every get(), so two consumers may
     * receive different objects unless the module itself returns a shared one.
     */
    private Provider<Context> provideContextProvider;

    private Provider<MakesManager> providesMakesManagerProvider;

    private Provider<MakesRepository> providesMakesRepositoryProvider;

    private Provider<SearchCriteriaManager> providesSearchCriteriaManagerProvider;

    private Provider<SearchHistoryDao> providesSearchHistoryDaoProvider;

    private Provider<CarFinderDatabase> providesCarFinderDatabaseProvider;

    private Provider<SearchHistoryManager> providesSearchHistoryRepositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the Gson and every later get() on this
     * component returns that same instance.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<ResultListWebservice> providesResultListWebserviceProvider;

    private Provider<CybenoAdBannerManager> providesCybenoAdBannerManagerProvider;

    private Provider<CybenoUserManager> providesCybenoUserManagerProvider;

    private Provider<FavoriteWebservice> providesFavoritesWebserviceProvider;

    private Provider<PreferencesHelper> providesPreferencesHelperProvider;

    private Provider<ResultsViewModel> resultsViewModelProvider;

    private Provider<DetailsWebservice> providesDetailsWebserviceProvider;

    private Provider<DetailsViewModel> detailsViewModelProvider;

    private Provider<MakeSelectorViewModel> makeSelectorViewModelProvider;

    private Provider<ModelSelectorViewModel> modelSelectorViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

    /**
     * Maps a ViewModel subclass to the provider that builds it; it is handed to ViewModelFactory
     * as a whole.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
        mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Also cached by DoubleCheck, so every screen injected by this component receives the same
     * ViewModelFactory instance.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Keeps applicationModule in a field because the helper methods below call module methods
     * directly instead of going through providers.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        NetworkModule networkModuleParam) {
      this.applicationModule = applicationModuleParam;
      // Must run inside the constructor so every provider field is set before any inject method
      // can be called.
      initialize(applicationModuleParam, networkModuleParam);

    }

    /**
     * Builds the repository by first calling providesMakesManager and passing its result in; both
     * module methods run on every call, bypassing the provider fields.
     */
    private MakesRepository makesRepository() {
      return ApplicationModule_ProvidesMakesRepositoryFactory.providesMakesRepository(applicationModule,  ApplicationModule_ProvidesMakesManagerFactory.providesMakesManager(applicationModule) );
    }

    /**
     * Gathers three inputs by direct module calls: the Context, a repository from
     * makesRepository(), and the search criteria manager, then passes them to
     * providesCarFinderDatabase.
     */
    private CarFinderDatabase carFinderDatabase() {
      return ApplicationModule_ProvidesCarFinderDatabaseFactory.providesCarFinderDatabase(applicationModule,  ApplicationModule_ProvideContextFactory.provideContext(applicationModule) , makesRepository(),  ApplicationModule_ProvidesSearchCriteriaManagerFactory.providesSearchCriteriaManager(applicationModule) );
    }

    /**
     * Both the alert dialog manager and the preferences helper come from fresh module calls each
     * time this runs, so the application and ResultsActivity each trigger their own AppRater
     * construction.
     */
    private AppRater appRater() {
      return ApplicationModule_ProvidesAppRaterFactory.providesAppRater(applicationModule,  ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory.providesAppRaterAlertDialogManager(applicationModule) ,  ApplicationModule_ProvidesPreferencesHelperFactory.providesPreferencesHelper(applicationModule) );
    }

    /**
     * The unchecked warning comes from the raw Provider casts in the map below:
     * Provider<ResultsViewModel> is not a Provider<ViewModel> under Java generics, so each is cast
     * raw to fit the map's value type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam) {
      // Order matters: each create call receives provider fields by value, so a dependency must be
      // assigned before the line that uses it or null would be captured.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
      this.providesMakesManagerProvider = ApplicationModule_ProvidesMakesManagerFactory.create(applicationModuleParam);
      this.providesMakesRepositoryProvider = ApplicationModule_ProvidesMakesRepositoryFactory.create(applicationModuleParam, providesMakesManagerProvider);
      this.providesSearchCriteriaManagerProvider = ApplicationModule_ProvidesSearchCriteriaManagerFactory.create(applicationModuleParam);
      // Chains three earlier providers; the DAO and search history repository built next depend on
      // this one, so the database is requested again each time they are.
      this.providesCarFinderDatabaseProvider = ApplicationModule_ProvidesCarFinderDatabaseFactory.create(applicationModuleParam, provideContextProvider, providesMakesRepositoryProvider, providesSearchCriteriaManagerProvider);
      this.providesSearchHistoryDaoProvider = ApplicationModule_ProvidesSearchHistoryDaoFactory.create(applicationModuleParam, providesCarFinderDatabaseProvider);
      this.providesSearchHistoryRepositoryProvider = ApplicationModule_ProvidesSearchHistoryRepositoryFactory.create(applicationModuleParam, providesSearchHistoryDaoProvider);
      // Only Gson is wrapped here, which lets the result list, favorites and details webservices
      // all share one Gson from this component.
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
      this.providesResultListWebserviceProvider = NetworkModule_ProvidesResultListWebserviceFactory.create(networkModuleParam, provideGsonProvider);
      this.providesCybenoAdBannerManagerProvider = ApplicationModule_ProvidesCybenoAdBannerManagerFactory.create(applicationModuleParam, provideContextProvider);
      this.providesCybenoUserManagerProvider = ApplicationModule_ProvidesCybenoUserManagerFactory.create(applicationModuleParam);
      this.providesFavoritesWebserviceProvider = NetworkModule_ProvidesFavoritesWebserviceFactory.create(networkModuleParam, provideGsonProvider);
      this.providesPreferencesHelperProvider = ApplicationModule_ProvidesPreferencesHelperFactory.create(applicationModuleParam);
      // Each get() on this provider pulls all eight dependencies anew from their providers, so
      // only Gson, reached through the webservice providers, is shared with other view models.
      this.resultsViewModelProvider = ResultsViewModel_Factory.create(providesSearchCriteriaManagerProvider, providesResultListWebserviceProvider, providesSearchHistoryRepositoryProvider, providesCybenoAdBannerManagerProvider, providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider, providesPreferencesHelperProvider, providesMakesRepositoryProvider);
      // Needs the preferences helper as well as Gson, so it is created after
      // providesPreferencesHelperProvider above.
      this.providesDetailsWebserviceProvider = NetworkModule_ProvidesDetailsWebserviceFactory.create(networkModuleParam, providesPreferencesHelperProvider, provideGsonProvider);
      this.detailsViewModelProvider = DetailsViewModel_Factory.create(providesDetailsWebserviceProvider, providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider, providesCybenoAdBannerManagerProvider, providesPreferencesHelperProvider);
      this.makeSelectorViewModelProvider = MakeSelectorViewModel_Factory.create(providesMakesRepositoryProvider);
      this.modelSelectorViewModelProvider = ModelSelectorViewModel_Factory.create(providesMakesRepositoryProvider);
      this.favoritesViewModelProvider = FavoritesViewModel_Factory.create(providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider);
      this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(providesSearchHistoryRepositoryProvider, providesSearchCriteriaManagerProvider);
      // The builder is sized for exactly six entries. Example: looking up ResultsViewModel.class
      // yields resultsViewModelProvider, whose get() assembles a ResultsViewModel.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
          .put(SearchHistoryViewModel.class, (Provider) searchHistoryViewModelProvider)
          .put(ResultsViewModel.class, (Provider) resultsViewModelProvider)
          .put(DetailsViewModel.class, (Provider) detailsViewModelProvider)
          .put(MakeSelectorViewModel.class, (Provider) makeSelectorViewModelProvider)
          .put(ModelSelectorViewModel.class, (Provider) modelSelectorViewModelProvider)
          .put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider)
          .build();
      // Must come last because it captures the finished map; built earlier it would receive a null
      // map provider.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Each inject overload fills the fields of the given object in place and returns nothing; the
     * object must already exist.
     */
    @Override
    public void inject(CFApplication application) {
      injectCFApplication(application);
    }

    @Override
    public void inject(SearchHistoryActivity activity) {
      injectSearchHistoryActivity(activity);
    }

    @Override
    public void inject(SearchableActivity activity) {

    }

    @Override
    public void inject(DetailsActivity activity) {
      injectDetailsActivity(activity);
    }

    @Override
    public void inject(ResultsActivity activity) {
      injectResultsActivity(activity);
    }

    @Override
    public void inject(MakeSelectorActivity activity) {
      injectMakeSelectorActivity(activity);
    }

    @Override
    public void inject(ModelSelectorActivity activity) {
      injectModelSelectorActivity(activity);
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Sets the database before the AppRater; both come from direct module calls rather than cached
     * providers.
     */
    private CFApplication injectCFApplication(CFApplication instance) {
      CFApplication_MembersInjector.injectCarFinderDatabase(instance, carFinderDatabase());
      CFApplication_MembersInjector.injectAppRater(instance, appRater());
      return instance;
    }

    /**
     * Gets the shared ViewModelFactory plus a MakesRepository that makesRepository() builds anew.
     */
    private SearchHistoryActivity injectSearchHistoryActivity(SearchHistoryActivity instance) {
      SearchHistoryActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SearchHistoryActivity_MembersInjector.injectMakesRepository(instance, makesRepository());
      return instance;
    }

    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      DetailsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Combines the shared factory with an AppRater built by a separate call, independent of the
     * one given to CFApplication.
     */
    private ResultsActivity injectResultsActivity(ResultsActivity instance) {
      ResultsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ResultsActivity_MembersInjector.injectAppRater(instance, appRater());
      return instance;
    }

    private MakeSelectorActivity injectMakeSelectorActivity(MakeSelectorActivity instance) {
      MakeSelectorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ModelSelectorActivity injectModelSelectorActivity(ModelSelectorActivity instance) {
      ModelSelectorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Receives only a MakesRepository and, unlike the other fragment, no ViewModelFactory.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectMakesRepository(instance, makesRepository());
      return instance;
    }
  }
}
