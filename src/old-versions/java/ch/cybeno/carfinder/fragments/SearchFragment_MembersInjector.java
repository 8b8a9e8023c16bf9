/*
 * Supplies a SearchFragment with its MakesRepository through Dagger's MembersInjector contract.
 * create wraps a provider, and each injectMembers call takes an instance from it and hands it to
 * the static injectMakesRepository, which assigns the fragment's makesRepository field.
 */
package ch.cybeno.carfinder.fragments;

import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<MakesRepository> makesRepositoryProvider;

  public SearchFragment_MembersInjector(Provider<MakesRepository> makesRepositoryProvider) {
    this.makesRepositoryProvider = makesRepositoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<MakesRepository> makesRepositoryProvider) {
    return new SearchFragment_MembersInjector(makesRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectMakesRepository(instance, makesRepositoryProvider.get());
  }

  public static void injectMakesRepository(SearchFragment instance,
      MakesRepository makesRepository) {
    // A direct field write, so the field must be visible from this package.
    instance.makesRepository = makesRepository;
  }
}
