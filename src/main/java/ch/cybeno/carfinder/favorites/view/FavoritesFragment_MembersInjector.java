/*
 * Fills the two injectable fields of a FavoritesFragment. injectMembers pulls a ViewModelFactory
 * and a FavoritesTrackingManager from the providers given at construction and assigns each through
 * its static setter. The setters write the fragment's fields directly, so those fields must stay
 * reachable from this package.
 */
package ch.cybeno.carfinder.favorites.view;

import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager;
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider;

  public FavoritesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.favoritesTrackingManagerProvider = favoritesTrackingManagerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider) {
    return new FavoritesFragment_MembersInjector(viewModelFactoryProvider, favoritesTrackingManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Order is factory first, then tracking manager. Both providers are queried on each
    // injectMembers call, so re-injecting the same fragment can swap in new objects.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFavoritesTrackingManager(instance, favoritesTrackingManagerProvider.get());
  }

  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFavoritesTrackingManager(FavoritesFragment instance,
      FavoritesTrackingManager favoritesTrackingManager) {
    instance.favoritesTrackingManager = favoritesTrackingManager;
  }
}
