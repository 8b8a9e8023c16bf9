/*
 * Gives a SearchHistoryActivity a ViewModelFactory and a MakesRepository, taken from two providers
 * stored at construction. injectMembers asks each provider once per call and passes the results to
 * static helpers. The helpers do nothing but assign the activity's viewModelFactory and
 * makesRepository fields, so either can fill a single field directly.
 */
package ch.cybeno.carfinder.activities;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;
import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryActivity_MembersInjector implements MembersInjector<SearchHistoryActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MakesRepository> makesRepositoryProvider;

  public SearchHistoryActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MakesRepository> makesRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.makesRepositoryProvider = makesRepositoryProvider;
  }

  public static MembersInjector<SearchHistoryActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MakesRepository> makesRepositoryProvider) {
    return new SearchHistoryActivity_MembersInjector(viewModelFactoryProvider, makesRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchHistoryActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the factory assignment; a failing repository provider leaves the activity with
    // only the factory set.
    injectMakesRepository(instance, makesRepositoryProvider.get());
  }

  public static void injectViewModelFactory(SearchHistoryActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMakesRepository(SearchHistoryActivity instance,
      MakesRepository makesRepository) {
    instance.makesRepository = makesRepository;
  }
}
