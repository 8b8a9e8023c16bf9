/*
 * Builds FavoritesTrackingManager instances for Dagger: get() takes a TrackingManager from the
 * stored provider and hands it to newInstance. Every call constructs a new
 * FavoritesTrackingManager, while sharing of the TrackingManager is left to the provider.
 */
package ch.cybeno.carfinder.favorites.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesTrackingManager_Factory implements Factory<FavoritesTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public FavoritesTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public FavoritesTrackingManager get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static FavoritesTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new FavoritesTrackingManager_Factory(trackingManagerProvider);
  }

  /**
   * Static constructor path for callers that already have a TrackingManager and need no provider.
   */
  public static FavoritesTrackingManager newInstance(TrackingManager trackingManager) {
    return new FavoritesTrackingManager(trackingManager);
  }
}
