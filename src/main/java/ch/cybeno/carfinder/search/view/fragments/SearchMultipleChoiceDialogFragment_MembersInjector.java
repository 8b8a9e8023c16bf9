/*
 * Fills the fragment's injected field: each injectMembers call takes a value from the
 * SearchTrackingManager provider and writes it straight into the package-private
 * searchTrackingManager field. The constructor and the static create method only store the
 * provider, and injectSearchTrackingManager can also be called on its own with an instance already
 * in hand.
 */
package ch.cybeno.carfinder.search.view.fragments;

import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMultipleChoiceDialogFragment_MembersInjector implements MembersInjector<SearchMultipleChoiceDialogFragment> {
  private final Provider<SearchTrackingManager> searchTrackingManagerProvider;

  public SearchMultipleChoiceDialogFragment_MembersInjector(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    this.searchTrackingManagerProvider = searchTrackingManagerProvider;
  }

  public static MembersInjector<SearchMultipleChoiceDialogFragment> create(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    return new SearchMultipleChoiceDialogFragment_MembersInjector(searchTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchMultipleChoiceDialogFragment instance) {
    injectSearchTrackingManager(instance, searchTrackingManagerProvider.get());
  }

  public static void injectSearchTrackingManager(SearchMultipleChoiceDialogFragment instance,
      SearchTrackingManager searchTrackingManager) {
    instance.searchTrackingManager = searchTrackingManager;
  }
}
