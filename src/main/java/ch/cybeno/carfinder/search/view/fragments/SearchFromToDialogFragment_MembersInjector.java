/*
 * MembersInjector for SearchFromToDialogFragment that keeps one provider. In injectMembers it
 * fetches a SearchTrackingManager and assigns it to the fragment's searchTrackingManager field
 * through injectSearchTrackingManager. create mirrors the constructor.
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
public final class SearchFromToDialogFragment_MembersInjector implements MembersInjector<SearchFromToDialogFragment> {
  private final Provider<SearchTrackingManager> searchTrackingManagerProvider;

  public SearchFromToDialogFragment_MembersInjector(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    this.searchTrackingManagerProvider = searchTrackingManagerProvider;
  }

  public static MembersInjector<SearchFromToDialogFragment> create(
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    return new SearchFromToDialogFragment_MembersInjector(searchTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchFromToDialogFragment instance) {
    // A new get() call is made on every injection; whether the instance is shared depends on the
    // provider's scope.
    injectSearchTrackingManager(instance, searchTrackingManagerProvider.get());
  }

  @InjectedFieldSignature("ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment.searchTrackingManager")
  public static void injectSearchTrackingManager(SearchFromToDialogFragment instance,
      SearchTrackingManager searchTrackingManager) {
    // Sets the field by direct package-level access, which is why the fragment's field is not
    // private.
    instance.searchTrackingManager = searchTrackingManager;
  }
}
