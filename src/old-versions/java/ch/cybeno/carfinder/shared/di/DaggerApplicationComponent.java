/*
 * Builds and holds the app's dependency graph, then fills the dependency fields of the
 * application, screens, dialogs, adapter and view holders. A Builder takes a required
 * ApplicationModule and an optional NetworkModule. The component implementation wires a chain of
 * Providers once in initialize. Each inject call then hands the target to a private helper that
 * sets its fields through the matching MembersInjector. Only Gson and the ViewModelFactory are
 * memoized with DoubleCheck; every other binding calls its module method again on each request.
 * ViewModels never reach a screen directly, only through the shared ViewModelFactory and its
 * class-to-Provider map.
 */
package ch.cybeno.carfinder.shared.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import ch.cybeno.carfinder.CFApplication;
import ch.cybeno.carfinder.CFApplication_MembersInjector;
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;
import ch.cybeno.carfinder.details.view.DetailsActivity;
import ch.cybeno.carfinder.details.view.DetailsActivity_MembersInjector;
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter;
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter_MembersInjector;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCybenoRatingViewHolder;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCybenoRatingViewHolder_MembersInjector;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCrossSellingViewHolder;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCrossSellingViewHolder_MembersInjector;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionDescriptionViewHolder;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionDescriptionViewHolder_MembersInjector;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionPriceHistoryViewHolder;
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionPriceHistoryViewHolder_MembersInjector;
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager;
import ch.cybeno.carfinder.favorites.view.FavoritesFragment;
import ch.cybeno.carfinder.favorites.view.FavoritesFragment_MembersInjector;
import ch.cybeno.carfinder.insertion.AdvertiseFragment;
import ch.cybeno.carfinder.insertion.AdvertiseFragment_MembersInjector;
import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingManager;
import ch.cybeno.carfinder.main.SearchableActivity;
import ch.cybeno.carfinder.more.tracking.MoreTrackingManager;
import ch.cybeno.carfinder.more.view.MoreFragment;
import ch.cybeno.carfinder.more.view.MoreFragment_MembersInjector;
import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;
import ch.cybeno.carfinder.results.view.ResultsActivity;
import ch.cybeno.carfinder.results.view.ResultsActivity_MembersInjector;
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity;
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity_MembersInjector;
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity;
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity_MembersInjector;
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity;
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity_MembersInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchFragment;
import ch.cybeno.carfinder.search.view.fragments.SearchFragment_MembersInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment;
import ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment_MembersInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchMultipleChoiceDialogFragment;
import ch.cybeno.carfinder.search.view.fragments.SearchMultipleChoiceDialogFragment_MembersInjector;
import ch.cybeno.carfinder.search.view.fragments.SearchSingleChoiceDialogFragment;
import ch.cybeno.carfinder.search.view.fragments.SearchSingleChoiceDialogFragment_MembersInjector;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvideContextFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesAppRaterFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesCarFinderDatabaseFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesCybenoAdBannerManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesCybenoUserManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesDetailsTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesFavoritesTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesInsertionTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesMakesManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesMakesRepositoryFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesMoreTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesPreferencesHelperFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesResultsTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesSearchCriteriaManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesSearchHistoryDaoFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesSearchHistoryRepositoryFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesSearchTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule_ProvidesWhatsNewTrackingManagerFactory;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule_ProvideGsonFactory;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule_ProvidesDetailsWebserviceFactory;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule_ProvidesFavoritesWebserviceFactory;
import ch.cybeno.carfinder.shared.di.modules.NetworkModule_ProvidesResultListWebserviceFactory;
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory_Factory;
import ch.cybeno.carfinder.shared.managers.AppRaterAlertDialogManager;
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
import ch.cybeno.carfinder.whatsnew.WhatsNewActivity;
import ch.cybeno.carfinder.whatsnew.WhatsNewActivity_MembersInjector;
import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingManager;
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
import ch.cybeno.tracking.TrackingManager;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for the graph: the private constructor blocks instantiation, so components are only
 * obtained through builder() and Builder.build().
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new Builder on every call, so each builder and each component built from it is
   * independent of the others, with its own memoized Gson and ViewModelFactory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before build; fields stay null until their setter is called or build
   * fills in a default.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a null module is
     * rejected here rather than failing later inside a provider. Calling the setter again replaces
     * the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: if this is never called, build substitutes a NetworkModule made with its
     * no-argument constructor. Null is rejected the same way as for the application module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException from checkBuilderRequirement when applicationModule was
     * never set, because every ApplicationModule binding depends on it. The default NetworkModule
     * is stored back into the builder, so a second build call reuses that same NetworkModule
     * object.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new ApplicationComponentImpl(applicationModule, networkModule);
    }
  }

  /**
   * The component itself: initialize sets the provider fields, and the inject methods read them.
   * Any inject call therefore relies on the constructor having finished.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Kept because the private helper methods below call the module's static provides methods
     * directly at injection time, outside the Provider chain built in initialize.
     */
    private final ApplicationModule applicationModule;

    private Provider<Context> provideContextProvider;

    /**
     * Used only inside the provider chain that leads to the SearchHistoryDao; the CFApplication
     * database is obtained separately through carFinderDatabase().
     */
    private Provider<CarFinderDatabase> providesCarFinderDatabaseProvider;

    private Provider<SearchHistoryDao> providesSearchHistoryDaoProvider;

    private Provider<SearchCriteriaManager> providesSearchCriteriaManagerProvider;

    /**
     * Declared as SearchHistoryManager but filled by the repository factory, and shared by both
     * the search history and results ViewModel factories.
     */
    private Provider<SearchHistoryManager> providesSearchHistoryRepositoryProvider;

    private Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

    /**
     * Wrapped in DoubleCheck, so all three webservice providers that take it share one Gson
     * instance for the lifetime of this component.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<ResultListWebservice> providesResultListWebserviceProvider;

    private Provider<CybenoUserManager> providesCybenoUserManagerProvider;

    private Provider<FavoriteWebservice> providesFavoritesWebserviceProvider;

    /**
     * Feeds the results and details ViewModels and the details webservice; each get calls the
     * module method again.
     */
    private Provider<PreferencesHelper> providesPreferencesHelperProvider;

    private Provider<MakesManager> providesMakesManagerProvider;

    private Provider<MakesRepository> providesMakesRepositoryProvider;

    /**
     * Passed into the five tracking-manager providers built in initialize. The direct helper
     * methods below instead call the module's providesTrackingManager themselves.
     */
    private Provider<TrackingManager> providesTrackingManagerProvider;

    private Provider<ResultsTrackingManager> providesResultsTrackingManagerProvider;

    private Provider<ResultsViewModel> resultsViewModelProvider;

    private Provider<DetailsWebservice> providesDetailsWebserviceProvider;

    private Provider<CybenoAdBannerManager> providesCybenoAdBannerManagerProvider;

    private Provider<DetailsTrackingManager> providesDetailsTrackingManagerProvider;

    private Provider<DetailsViewModel> detailsViewModelProvider;

    private Provider<SearchTrackingManager> providesSearchTrackingManagerProvider;

    private Provider<MakeSelectorViewModel> makeSelectorViewModelProvider;

    private Provider<ModelSelectorViewModel> modelSelectorViewModelProvider;

    private Provider<FavoritesTrackingManager> providesFavoritesTrackingManagerProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    /**
     * Provider of the ViewModel class-to-Provider map consumed by ViewModelFactory; it holds the
     * six ViewModel entries built in initialize.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * DoubleCheck-wrapped, so every activity and fragment that asks for a ViewModelFactory from
     * this component receives the same factory object.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Stores the application module first, then builds the provider graph. The module field is
     * needed by the helper methods, while initialize works from the parameters.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        NetworkModule networkModuleParam) {
      // Must be assigned here because the field is final and the helper methods read it during
      // injection.
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam, networkModuleParam);
    }

    /**
     * Builds a database on every call by first asking the module for a Context and then passing it
     * on. Nothing is cached here, so sharing one database depends on the module.
     */
    private CarFinderDatabase carFinderDatabase() {
      return ApplicationModule_ProvidesCarFinderDatabaseFactory.providesCarFinderDatabase(applicationModule, ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Each call asks the module for a TrackingManager and wraps it into a ResultsTrackingManager.
     * Both appRaterAlertDialogManager() and ResultsActivity injection reach this method.
     */
    private ResultsTrackingManager resultsTrackingManager() {
      return ApplicationModule_ProvidesResultsTrackingManagerFactory.providesResultsTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    /**
     * Needs a ResultsTrackingManager, so every dialog manager triggers a fresh trip through
     * resultsTrackingManager().
     */
    private AppRaterAlertDialogManager appRaterAlertDialogManager() {
      return ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory.providesAppRaterAlertDialogManager(applicationModule, resultsTrackingManager());
    }

    /**
     * Walks the whole chain on each call: tracking manager, then results tracking manager, then
     * dialog manager, plus a PreferencesHelper from the module. For example, injecting
     * CFApplication and later ResultsActivity runs this chain twice.
     */
    private AppRater appRater() {
      return ApplicationModule_ProvidesAppRaterFactory.providesAppRater(applicationModule, appRaterAlertDialogManager(), ApplicationModule_ProvidesPreferencesHelperFactory.providesPreferencesHelper(applicationModule));
    }

    /**
     * Asks the module for a MakesManager and then for a repository built on it, without reusing
     * providesMakesRepositoryProvider.
     */
    private MakesRepository makesRepository() {
      return ApplicationModule_ProvidesMakesRepositoryFactory.providesMakesRepository(applicationModule, ApplicationModule_ProvidesMakesManagerFactory.providesMakesManager(applicationModule));
    }

    /**
     * This and the following tracking helpers share one pattern: a TrackingManager from the module
     * is passed to the module's feature-specific provides method, once per call.
     */
    private SearchTrackingManager searchTrackingManager() {
      return ApplicationModule_ProvidesSearchTrackingManagerFactory.providesSearchTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    /**
     * Reached by DetailsActivity, the adapter and four view holders, so each of those injections
     * runs its own module calls.
     */
    private DetailsTrackingManager detailsTrackingManager() {
      return ApplicationModule_ProvidesDetailsTrackingManagerFactory.providesDetailsTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    private FavoritesTrackingManager favoritesTrackingManager() {
      return ApplicationModule_ProvidesFavoritesTrackingManagerFactory.providesFavoritesTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    /**
     * Used only by AdvertiseFragment injection.
     */
    private InsertionTrackingManager insertionTrackingManager() {
      return ApplicationModule_ProvidesInsertionTrackingManagerFactory.providesInsertionTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    private MoreTrackingManager moreTrackingManager() {
      return ApplicationModule_ProvidesMoreTrackingManagerFactory.providesMoreTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    /**
     * Used only by WhatsNewActivity injection.
     */
    private WhatsNewTrackingManager whatsNewTrackingManager() {
      return ApplicationModule_ProvidesWhatsNewTrackingManagerFactory.providesWhatsNewTrackingManager(applicationModule, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
    }

    /**
     * Order of assignments matters. Each factory receives the provider objects passed to create at
     * that moment, so a provider must be assigned before any line that passes it on. Otherwise the
     * dependent factory would receive a null field.
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam) {
      // Root of the database chain: the database provider takes this, the DAO provider takes the
      // database provider, and the repository provider takes the DAO provider.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
      this.providesCarFinderDatabaseProvider = ApplicationModule_ProvidesCarFinderDatabaseFactory.create(applicationModuleParam, provideContextProvider);
      this.providesSearchHistoryDaoProvider = ApplicationModule_ProvidesSearchHistoryDaoFactory.create(applicationModuleParam, providesCarFinderDatabaseProvider);
      // Needs nothing but the module; it is shared by the search history and results ViewModel
      // factories.
      this.providesSearchCriteriaManagerProvider = ApplicationModule_ProvidesSearchCriteriaManagerFactory.create(applicationModuleParam);
      this.providesSearchHistoryRepositoryProvider = ApplicationModule_ProvidesSearchHistoryRepositoryFactory.create(applicationModuleParam, providesSearchHistoryDaoProvider);
      // Each get on this provider builds the repository chain down to the Context and combines it
      // with a SearchCriteriaManager.
      this.searchHistoryViewModelProvider = SearchHistoryViewModel_Factory.create(providesSearchHistoryRepositoryProvider, providesSearchCriteriaManagerProvider);
      // DoubleCheck calls the underlying factory only on the first get and returns that stored
      // Gson afterwards, with locking so concurrent first calls still produce one instance.
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
      // Both this and the favorites webservice provider receive the memoized Gson provider rather
      // than the raw factory.
      this.providesResultListWebserviceProvider = NetworkModule_ProvidesResultListWebserviceFactory.create(networkModuleParam, provideGsonProvider);
      this.providesCybenoUserManagerProvider = ApplicationModule_ProvidesCybenoUserManagerFactory.create(applicationModuleParam);
      this.providesFavoritesWebserviceProvider = NetworkModule_ProvidesFavoritesWebserviceFactory.create(networkModuleParam, provideGsonProvider);
      this.providesPreferencesHelperProvider = ApplicationModule_ProvidesPreferencesHelperFactory.create(applicationModuleParam);
      this.providesMakesManagerProvider = ApplicationModule_ProvidesMakesManagerFactory.create(applicationModuleParam);
      this.providesMakesRepositoryProvider = ApplicationModule_ProvidesMakesRepositoryFactory.create(applicationModuleParam, providesMakesManagerProvider);
      this.providesTrackingManagerProvider = ApplicationModule_ProvidesTrackingManagerFactory.create(applicationModuleParam);
      this.providesResultsTrackingManagerProvider = ApplicationModule_ProvidesResultsTrackingManagerFactory.create(applicationModuleParam, providesTrackingManagerProvider);
      // The eight providers are passed positionally, so their order has to match the
      // ResultsViewModel factory's parameter order. Swapping two of the same type would compile
      // and silently miswire.
      this.resultsViewModelProvider = ResultsViewModel_Factory.create(providesSearchCriteriaManagerProvider, providesResultListWebserviceProvider, providesSearchHistoryRepositoryProvider, providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider, providesPreferencesHelperProvider, providesMakesRepositoryProvider, providesResultsTrackingManagerProvider);
      // Unlike the other two webservices, this one also takes the PreferencesHelper provider.
      this.providesDetailsWebserviceProvider = NetworkModule_ProvidesDetailsWebserviceFactory.create(networkModuleParam, providesPreferencesHelperProvider, provideGsonProvider);
      // The ad banner manager needs the Context provider, so it depends on the module supplying a
      // Context.
      this.providesCybenoAdBannerManagerProvider = ApplicationModule_ProvidesCybenoAdBannerManagerFactory.create(applicationModuleParam, provideContextProvider);
      this.providesDetailsTrackingManagerProvider = ApplicationModule_ProvidesDetailsTrackingManagerFactory.create(applicationModuleParam, providesTrackingManagerProvider);
      // Shares the user manager, favorites webservice and preferences providers with the results
      // ViewModel. Each get still asks each provider again.
      this.detailsViewModelProvider = DetailsViewModel_Factory.create(providesDetailsWebserviceProvider, providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider, providesCybenoAdBannerManagerProvider, providesPreferencesHelperProvider, providesDetailsTrackingManagerProvider);
      this.providesSearchTrackingManagerProvider = ApplicationModule_ProvidesSearchTrackingManagerFactory.create(applicationModuleParam, providesTrackingManagerProvider);
      // The make selector gets tracking, while the model selector below takes only the makes
      // repository.
      this.makeSelectorViewModelProvider = MakeSelectorViewModel_Factory.create(providesMakesRepositoryProvider, providesSearchTrackingManagerProvider);
      this.modelSelectorViewModelProvider = ModelSelectorViewModel_Factory.create(providesMakesRepositoryProvider);
      this.providesFavoritesTrackingManagerProvider = ApplicationModule_ProvidesFavoritesTrackingManagerFactory.create(applicationModuleParam, providesTrackingManagerProvider);
      // Built from providers already assigned above, which keeps the creation order valid.
      this.favoritesViewModelProvider = FavoritesViewModel_Factory.create(providesCybenoUserManagerProvider, providesFavoritesWebserviceProvider, providesFavoritesTrackingManagerProvider);
      // Registers exactly six entries, and builder(6) is sized for that count. The raw Provider
      // casts let Provider<SubType> fields sit under Provider<ViewModel> values. For example, a
      // lookup of DetailsViewModel.class yields detailsViewModelProvider. A ViewModel missing from
      // this map has no entry for the factory to find.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(SearchHistoryViewModel.class, (Provider) searchHistoryViewModelProvider).put(ResultsViewModel.class, (Provider) resultsViewModelProvider).put(DetailsViewModel.class, (Provider) detailsViewModelProvider).put(MakeSelectorViewModel.class, (Provider) makeSelectorViewModelProvider).put(ModelSelectorViewModel.class, (Provider) modelSelectorViewModelProvider).put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider).build();
      // Also memoized, so the map provider is captured once and the same ViewModelFactory serves
      // every screen injected by this component.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Each inject override hands the target to a private helper that assigns its fields. The
     * target should be injected before it reads those fields.
     */
    @Override
    public void inject(CFApplication cfApplication) {
      injectCFApplication(cfApplication);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchFromToDialogFragment searchFromToDialogFragment) {
      injectSearchFromToDialogFragment(searchFromToDialogFragment);
    }

    @Override
    public void inject(SearchMultipleChoiceDialogFragment searchMultipleChoiceDialogFragment) {
      injectSearchMultipleChoiceDialogFragment(searchMultipleChoiceDialogFragment);
    }

    @Override
    public void inject(SearchSingleChoiceDialogFragment searchSingleChoiceDialogFragment) {
      injectSearchSingleChoiceDialogFragment(searchSingleChoiceDialogFragment);
    }

    @Override
    public void inject(SearchHistoryActivity searchHistoryActivity) {
      injectSearchHistoryActivity(searchHistoryActivity);
    }

    @Override
    public void inject(MakeSelectorActivity makeSelectorActivity) {
      injectMakeSelectorActivity(makeSelectorActivity);
    }

    @Override
    public void inject(ModelSelectorActivity modelSelectorActivity) {
      injectModelSelectorActivity(modelSelectorActivity);
    }

    @Override
    public void inject(DetailsActivity detailsActivity) {
      injectDetailsActivity(detailsActivity);
    }

    @Override
    public void inject(
        DetailsSectionCybenoRatingViewHolder detailsSectionCybenoRatingViewHolder) {
      injectDetailsSectionCybenoRatingViewHolder(detailsSectionCybenoRatingViewHolder);
    }

    @Override
    public void inject(DetailsSectionCrossSellingViewHolder detailsSectionCrossSellingViewHolder) {
      injectDetailsSectionCrossSellingViewHolder(detailsSectionCrossSellingViewHolder);
    }

    @Override
    public void inject(DetailsAdapter detailsAdapter) {
      injectDetailsAdapter(detailsAdapter);
    }

    @Override
    public void inject(
        DetailsSectionPriceHistoryViewHolder detailsSectionPriceHistoryViewHolder) {
      injectDetailsSectionPriceHistoryViewHolder(detailsSectionPriceHistoryViewHolder);
    }

    @Override
    public void inject(DetailsSectionDescriptionViewHolder detailsSectionDescriptionViewHolder) {
      injectDetailsSectionDescriptionViewHolder(detailsSectionDescriptionViewHolder);
    }

    @Override
    public void inject(ResultsActivity resultsActivity) {
      injectResultsActivity(resultsActivity);
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    @Override
    public void inject(AdvertiseFragment advertiseFragment) {
      injectAdvertiseFragment(advertiseFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    @Override
    public void inject(WhatsNewActivity whatsNewActivity) {
      injectWhatsNewActivity(whatsNewActivity);
    }

    /**
     * Has an empty body, so a SearchableActivity passed here receives no dependencies from this
     * component.
     */
    @Override
    public void inject(SearchableActivity searchableActivity) {
    }

    /**
     * Sets three fields, each from a separate module call. The TrackingManager injected here is
     * requested independently of the one used inside the app rater chain.
     */
    private CFApplication injectCFApplication(CFApplication instance) {
      CFApplication_MembersInjector.injectCarFinderDatabase(instance, carFinderDatabase());
      CFApplication_MembersInjector.injectAppRater(instance, appRater());
      CFApplication_MembersInjector.injectTrackingManager(instance, ApplicationModule_ProvidesTrackingManagerFactory.providesTrackingManager(applicationModule));
      return instance;
    }

    /**
     * Receives a makes repository and a search tracking manager, both built fresh through the
     * helper methods on this call.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectMakesRepository(instance, makesRepository());
      SearchFragment_MembersInjector.injectSearchTrackingManager(instance, searchTrackingManager());
      return instance;
    }

    /**
     * The search dialog fragments below receive only a SearchTrackingManager, one per injection.
     */
    private SearchFromToDialogFragment injectSearchFromToDialogFragment(
        SearchFromToDialogFragment instance) {
      SearchFromToDialogFragment_MembersInjector.injectSearchTrackingManager(instance, searchTrackingManager());
      return instance;
    }

    private SearchMultipleChoiceDialogFragment injectSearchMultipleChoiceDialogFragment(
        SearchMultipleChoiceDialogFragment instance) {
      SearchMultipleChoiceDialogFragment_MembersInjector.injectSearchTrackingManager(instance, searchTrackingManager());
      return instance;
    }

    private SearchSingleChoiceDialogFragment injectSearchSingleChoiceDialogFragment(
        SearchSingleChoiceDialogFragment instance) {
      SearchSingleChoiceDialogFragment_MembersInjector.injectSearchTrackingManager(instance, searchTrackingManager());
      return instance;
    }

    /**
     * Gets the shared ViewModelFactory, through which it can reach SearchHistoryViewModel, plus
     * its own makes repository.
     */
    private SearchHistoryActivity injectSearchHistoryActivity(SearchHistoryActivity instance) {
      // viewModelFactoryProvider.get() returns the memoized factory, so repeated injections do not
      // rebuild the ViewModel map.
      SearchHistoryActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SearchHistoryActivity_MembersInjector.injectMakesRepository(instance, makesRepository());
      return instance;
    }

    /**
     * Only the factory is injected, so the make selector's repository and tracking come from its
     * ViewModel's dependencies.
     */
    private MakeSelectorActivity injectMakeSelectorActivity(MakeSelectorActivity instance) {
      MakeSelectorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ModelSelectorActivity injectModelSelectorActivity(ModelSelectorActivity instance) {
      ModelSelectorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Receives the shared factory and a separately built DetailsTrackingManager; the details
     * ViewModel gets its own tracking manager through detailsViewModelProvider.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      DetailsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      DetailsActivity_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    /**
     * The adapter and each details view holder below get a DetailsTrackingManager from its own
     * helper call per injection, so nothing here ties them to one instance.
     */
    private DetailsSectionCybenoRatingViewHolder injectDetailsSectionCybenoRatingViewHolder(
        DetailsSectionCybenoRatingViewHolder instance) {
      DetailsSectionCybenoRatingViewHolder_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    private DetailsSectionCrossSellingViewHolder injectDetailsSectionCrossSellingViewHolder(
        DetailsSectionCrossSellingViewHolder instance) {
      DetailsSectionCrossSellingViewHolder_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    private DetailsAdapter injectDetailsAdapter(DetailsAdapter instance) {
      DetailsAdapter_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    private DetailsSectionPriceHistoryViewHolder injectDetailsSectionPriceHistoryViewHolder(
        DetailsSectionPriceHistoryViewHolder instance) {
      DetailsSectionPriceHistoryViewHolder_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    private DetailsSectionDescriptionViewHolder injectDetailsSectionDescriptionViewHolder(
        DetailsSectionDescriptionViewHolder instance) {
      DetailsSectionDescriptionViewHolder_MembersInjector.injectDetailsTrackingManager(instance, detailsTrackingManager());
      return instance;
    }

    /**
     * The app rater and the results tracking manager are built by separate helper calls, so this
     * injection runs resultsTrackingManager() twice: once inside appRater() and once directly.
     */
    private ResultsActivity injectResultsActivity(ResultsActivity instance) {
      ResultsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ResultsActivity_MembersInjector.injectAppRater(instance, appRater());
      ResultsActivity_MembersInjector.injectResultsTrackingManager(instance, resultsTrackingManager());
      return instance;
    }

    /**
     * Gets the shared factory for FavoritesViewModel plus its own FavoritesTrackingManager.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      FavoritesFragment_MembersInjector.injectFavoritesTrackingManager(instance, favoritesTrackingManager());
      return instance;
    }

    /**
     * Needs only an insertion tracking manager, with no ViewModel factory.
     */
    private AdvertiseFragment injectAdvertiseFragment(AdvertiseFragment instance) {
      AdvertiseFragment_MembersInjector.injectInsertionTrackingManager(instance, insertionTrackingManager());
      return instance;
    }

    /**
     * Same single-field pattern with the more tracking manager.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragment_MembersInjector.injectMoreTrackingManager(instance, moreTrackingManager());
      return instance;
    }

    /**
     * Last single-field injection; it gets a whats-new tracking manager built from a fresh module
     * TrackingManager call.
     */
    private WhatsNewActivity injectWhatsNewActivity(WhatsNewActivity instance) {
      WhatsNewActivity_MembersInjector.injectWhatsNewTrackingManager(instance, whatsNewTrackingManager());
      return instance;
    }
  }
}
