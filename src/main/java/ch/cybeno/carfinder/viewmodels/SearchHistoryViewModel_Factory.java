/*
 * Builds SearchHistoryViewModel objects for Dagger from a SearchHistoryManager provider and a
 * SearchCriteriaManager provider. get resolves the history manager and then the criteria manager
 * and passes both to newInstance, which calls the view model constructor. create is a static route
 * to a new factory.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.storage.SearchHistoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  private final Provider<SearchCriteriaManager> searchCriteriaManagerProvider;

  public SearchHistoryViewModel_Factory(
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<SearchCriteriaManager> searchCriteriaManagerProvider) {
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    this.searchCriteriaManagerProvider = searchCriteriaManagerProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    // Every call creates a fresh view model, and whether two view models share one history manager
    // depends on what the provider returns, not on this factory.
    return newInstance(searchHistoryManagerProvider.get(), searchCriteriaManagerProvider.get());
  }

  public static SearchHistoryViewModel_Factory create(
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<SearchCriteriaManager> searchCriteriaManagerProvider) {
    return new SearchHistoryViewModel_Factory(searchHistoryManagerProvider, searchCriteriaManagerProvider);
  }

  public static SearchHistoryViewModel newInstance(SearchHistoryManager searchHistoryManager,
      SearchCriteriaManager searchCriteriaManager) {
    return new SearchHistoryViewModel(searchHistoryManager, searchCriteriaManager);
  }
}
