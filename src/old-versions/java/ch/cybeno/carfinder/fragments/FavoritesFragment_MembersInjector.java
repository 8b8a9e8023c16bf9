/*
 * Supplies a FavoritesFragment with its ViewModelFactory through Dagger's MembersInjector
 * contract. create wraps a provider. Each injectMembers call fetches a factory from that provider
 * and passes it to the static injectViewModelFactory, which writes it straight into the fragment's
 * viewModelFactory field.
 */
package ch.cybeno.carfinder.fragments;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FavoritesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FavoritesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
