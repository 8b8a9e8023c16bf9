/*
 * Dagger MembersInjector for SearchFragment that holds providers for MakesRepository and
 * SearchTrackingManager. On injectMembers it takes one instance from each provider and assigns it
 * to the matching fragment field. The static inject methods each do one assignment and can also be
 * called on their own. create is a factory that takes the same providers as the constructor.
 */
package ch.cybeno.carfinder.search.view.fragments;

import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.common.cf.managers.MakesRepository;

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
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<MakesRepository> makesRepositoryProvider;

  private final Provider<SearchTrackingManager> searchTrackingManagerProvider;

  public SearchFragment_MembersInjector(Provider<MakesRepository> makesRepositoryProvider,
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    this.makesRepositoryProvider = makesRepositoryProvider;
    this.searchTrackingManagerProvider = searchTrackingManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<MakesRepository> makesRepositoryProvider,
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    return new SearchFragment_MembersInjector(makesRepositoryProvider, searchTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each call asks the providers again. Whether the fragment gets a shared or a fresh instance
    // therefore depends on how each provider is scoped.
    injectMakesRepository(instance, makesRepositoryProvider.get());
    injectSearchTrackingManager(instance, searchTrackingManagerProvider.get());
  }

  @InjectedFieldSignature("ch.cybeno.carfinder.search.view.fragments.SearchFragment.makesRepository")
  public static void injectMakesRepository(SearchFragment instance,
      MakesRepository makesRepository) {
    // The field is written directly, so SearchFragment must keep it non-private and in this
    // package.
    instance.makesRepository = makesRepository;
  }

  @InjectedFieldSignature("ch.cybeno.carfinder.search.view.fragments.SearchFragment.searchTrackingManager")
  public static void injectSearchTrackingManager(SearchFragment instance,
      SearchTrackingManager searchTrackingManager) {
    instance.searchTrackingManager = searchTrackingManager;
  }
}
