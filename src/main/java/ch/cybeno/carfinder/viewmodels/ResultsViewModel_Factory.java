/*
 * Builds ResultsViewModel objects for Dagger from eight providers covering search criteria, the
 * result list and favorite web services, search history, the user manager, preferences, the makes
 * repository and results tracking. The constructor stores the providers without resolving them.
 * get resolves all eight and forwards them to newInstance, which calls the ResultsViewModel
 * constructor with the same eight values in the same order. create is a static alias for the
 * constructor, and newInstance lets a caller supply dependencies directly.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;
import ch.cybeno.common.cf.managers.MakesRepository;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.storage.SearchHistoryManager;
import ch.cybeno.common.cf.webservices.FavoriteWebservice;
import ch.cybeno.common.cf.webservices.ResultListWebservice;
import ch.cybeno.framework.helpers.PreferencesHelper;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsViewModel_Factory implements Factory<ResultsViewModel> {
  private final Provider<SearchCriteriaManager> searchCriteriaManagerProvider;

  /**
   * Supplies the ResultListWebservice, which is passed as the second constructor argument, while
   * the favorite web service has its own provider below.
   */
  private final Provider<ResultListWebservice> webserviceProvider;

  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  private final Provider<FavoriteWebservice> favoriteWebserviceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<MakesRepository> makesRepositoryProvider;

  private final Provider<ResultsTrackingManager> resultsTrackingManagerProvider;

  /**
   * All eight provider types differ, so passing them in the wrong order fails to compile rather
   * than wiring the wrong dependency.
   */
  public ResultsViewModel_Factory(Provider<SearchCriteriaManager> searchCriteriaManagerProvider,
      Provider<ResultListWebservice> webserviceProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> favoriteWebserviceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<MakesRepository> makesRepositoryProvider,
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    this.searchCriteriaManagerProvider = searchCriteriaManagerProvider;
    this.webserviceProvider = webserviceProvider;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.favoriteWebserviceProvider = favoriteWebserviceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.makesRepositoryProvider = makesRepositoryProvider;
    this.resultsTrackingManagerProvider = resultsTrackingManagerProvider;
  }

  @Override
  public ResultsViewModel get() {
    // Arguments are evaluated left to right, so search criteria are resolved first and results
    // tracking last. An exception from any provider stops the rest, and no view model is created.
    // Each successful call yields a new ResultsViewModel.
    return newInstance(searchCriteriaManagerProvider.get(), webserviceProvider.get(), searchHistoryManagerProvider.get(), cybenoUserManagerProvider.get(), favoriteWebserviceProvider.get(), preferencesHelperProvider.get(), makesRepositoryProvider.get(), resultsTrackingManagerProvider.get());
  }

  public static ResultsViewModel_Factory create(
      Provider<SearchCriteriaManager> searchCriteriaManagerProvider,
      Provider<ResultListWebservice> webserviceProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> favoriteWebserviceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<MakesRepository> makesRepositoryProvider,
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    return new ResultsViewModel_Factory(searchCriteriaManagerProvider, webserviceProvider, searchHistoryManagerProvider, cybenoUserManagerProvider, favoriteWebserviceProvider, preferencesHelperProvider, makesRepositoryProvider, resultsTrackingManagerProvider);
  }

  /**
   * Callable without any provider, for example to build a view model with hand-made dependencies,
   * and it performs no checks on its arguments before calling the constructor.
   */
  public static ResultsViewModel newInstance(SearchCriteriaManager searchCriteriaManager,
      ResultListWebservice webservice, SearchHistoryManager searchHistoryManager,
      CybenoUserManager cybenoUserManager, FavoriteWebservice favoriteWebservice,
      PreferencesHelper preferencesHelper, MakesRepository makesRepository,
      ResultsTrackingManager resultsTrackingManager) {
    return new ResultsViewModel(searchCriteriaManager, webservice, searchHistoryManager, cybenoUserManager, favoriteWebservice, preferencesHelper, makesRepository, resultsTrackingManager);
  }
}
