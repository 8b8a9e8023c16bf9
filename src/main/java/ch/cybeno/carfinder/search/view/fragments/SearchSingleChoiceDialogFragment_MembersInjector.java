/*
 * Performs member injection for the dialog fragment: it holds a SearchTrackingManager provider
 * and, on each injectMembers call, asks it for an instance and writes that into the fragment's
 * field.
 */
package ch.cybeno.carfinder.search.view.fragments;

import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchSingleChoiceDialogFragment_MembersInjector implements MembersInjector<SearchSingleChoiceDialogFragment> {
  // Queried once per injectMembers call; whether it returns a shared or a new manager depends on
  // its binding.
  private final Provider<SearchTrackingManager> searchTrackingManagerProvider;

  public SearchSingleChoiceDialogFragment_MembersInjector(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    this.searchTrackingManagerProvider = searchTrackingManagerProvider;
  }

  public static MembersInjector<SearchSingleChoiceDialogFragment> create(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    return new SearchSingleChoiceDialogFragment_MembersInjector(searchTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchSingleChoiceDialogFragment instance) {
    // Each call overwrites the fragment's field with whatever the provider yields at that moment.
    injectSearchTrackingManager(instance, searchTrackingManagerProvider.get());
  }

  @InjectedFieldSignature("ch.cybeno.carfinder.search.view.fragments.SearchSingleChoiceDialogFragment.searchTrackingManager")
  public static void injectSearchTrackingManager(SearchSingleChoiceDialogFragment instance,
      SearchTrackingManager searchTrackingManager) {
    // Direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.searchTrackingManager = searchTrackingManager;
  }
}
