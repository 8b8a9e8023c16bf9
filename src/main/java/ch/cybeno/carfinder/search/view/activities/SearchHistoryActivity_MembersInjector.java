/*
 * Fills the two injected fields of a SearchHistoryActivity, its ViewModelFactory and its
 * MakesRepository, from Dagger providers. injectMembers asks each provider for a value on every
 * call and passes it to a static setter that assigns the activity field directly. Both fields must
 * therefore be visible to this package rather than private, and the setters can also be called
 * alone with values already at hand.
 */
package ch.cybeno.carfinder.search.view.activities;

import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;
import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // The factory is set before the repository; if the first get throws, the repository stays
    // unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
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
