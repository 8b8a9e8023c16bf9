/*
 * Builds MakeSelectorViewModel objects for Dagger from a MakesRepository provider and a
 * SearchTrackingManager provider. get resolves both, repository first, and passes them to
 * newInstance, which calls the view model constructor. create builds a factory from given
 * providers, and newInstance takes ready objects and needs no providers.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeSelectorViewModel_Factory implements Factory<MakeSelectorViewModel> {
  private final Provider<MakesRepository> makesRepositoryProvider;

  private final Provider<SearchTrackingManager> searchTrackingManagerProvider;

  public MakeSelectorViewModel_Factory(Provider<MakesRepository> makesRepositoryProvider,
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    this.makesRepositoryProvider = makesRepositoryProvider;
    this.searchTrackingManagerProvider = searchTrackingManagerProvider;
  }

  @Override
  public MakeSelectorViewModel get() {
    // A new view model comes out of every call, and whether view models share one repository rests
    // on what its provider returns.
    return newInstance(makesRepositoryProvider.get(), searchTrackingManagerProvider.get());
  }

  public static MakeSelectorViewModel_Factory create(
      Provider<MakesRepository> makesRepositoryProvider,
      Provider<SearchTrackingManager> searchTrackingManagerProvider) {
    return new MakeSelectorViewModel_Factory(makesRepositoryProvider, searchTrackingManagerProvider);
  }

  public static MakeSelectorViewModel newInstance(MakesRepository makesRepository,
      SearchTrackingManager searchTrackingManager) {
    return new MakeSelectorViewModel(makesRepository, searchTrackingManager);
  }
}
