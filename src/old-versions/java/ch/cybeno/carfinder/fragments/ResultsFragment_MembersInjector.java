/*
 * Copies a SearchHistoryManager from a Provider into the fragment's package-visible field.
 * injectMembers asks the provider for a value on each call and delegates to the static setter.
 * That setter can also be called directly with an instance already in hand. The fragment reads the
 * field only after this injection runs at the start of onCreateView.
 */
package ch.cybeno.carfinder.fragments;

import ch.cybeno.common.cf.storage.SearchHistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsFragment_MembersInjector implements MembersInjector<ResultsFragment> {
  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  public ResultsFragment_MembersInjector(
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
  }

  public static MembersInjector<ResultsFragment> create(
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    return new ResultsFragment_MembersInjector(searchHistoryManagerProvider);
  }

  @Override
  public void injectMembers(ResultsFragment instance) {
    // The provider is queried on each injection; the value is not cached in this injector.
    injectSearchHistoryManager(instance, searchHistoryManagerProvider.get());
  }

  public static void injectSearchHistoryManager(ResultsFragment instance,
      SearchHistoryManager searchHistoryManager) {
    instance.searchHistoryManager = searchHistoryManager;
  }
}
