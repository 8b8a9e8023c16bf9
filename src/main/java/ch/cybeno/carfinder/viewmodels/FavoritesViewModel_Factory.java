/*
 * Builds FavoritesViewModel objects for Dagger from three providers: the user manager, the
 * favorite web service and the favorites tracking manager. get resolves each provider once per
 * call, in that order, and passes the results to newInstance, which calls the constructor. create
 * wraps the given providers in a new factory.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager;
import ch.cybeno.common.cf.webservices.FavoriteWebservice;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  /**
   * Holds the FavoriteWebservice provider, while the field with the same name in
   * ResultsViewModel_Factory holds a ResultListWebservice provider.
   */
  private final Provider<FavoriteWebservice> webserviceProvider;

  private final Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider;

  public FavoritesViewModel_Factory(Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> webserviceProvider,
      Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider) {
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.webserviceProvider = webserviceProvider;
    this.favoritesTrackingManagerProvider = favoritesTrackingManagerProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Each call builds a new FavoritesViewModel, and if a provider throws, the providers after it
    // are not asked.
    return newInstance(cybenoUserManagerProvider.get(), webserviceProvider.get(), favoritesTrackingManagerProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> webserviceProvider,
      Provider<FavoritesTrackingManager> favoritesTrackingManagerProvider) {
    return new FavoritesViewModel_Factory(cybenoUserManagerProvider, webserviceProvider, favoritesTrackingManagerProvider);
  }

  public static FavoritesViewModel newInstance(CybenoUserManager cybenoUserManager,
      FavoriteWebservice webservice, FavoritesTrackingManager favoritesTrackingManager) {
    return new FavoritesViewModel(cybenoUserManager, webservice, favoritesTrackingManager);
  }
}
