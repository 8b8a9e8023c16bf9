/*
 * Builds SearchTrackingManager instances for Dagger, each wrapping a TrackingManager taken from a
 * provider. get fetches a TrackingManager on every call and passes it to newInstance, which runs
 * the constructor, so this factory caches nothing; create offers a static way to build the factory
 * itself.
 */
package ch.cybeno.carfinder.search.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchTrackingManager_Factory implements Factory<SearchTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public SearchTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public SearchTrackingManager get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static SearchTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new SearchTrackingManager_Factory(trackingManagerProvider);
  }

  public static SearchTrackingManager newInstance(TrackingManager trackingManager) {
    return new SearchTrackingManager(trackingManager);
  }
}
