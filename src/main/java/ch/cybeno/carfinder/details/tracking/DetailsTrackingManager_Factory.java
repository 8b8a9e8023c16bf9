/*
 * Builds DetailsTrackingManager instances for Dagger: get() pulls a TrackingManager from the held
 * provider and passes it to newInstance. Each call constructs a new DetailsTrackingManager, and
 * whether the TrackingManager is shared depends on the provider.
 */
package ch.cybeno.carfinder.details.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsTrackingManager_Factory implements Factory<DetailsTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public DetailsTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DetailsTrackingManager get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static DetailsTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new DetailsTrackingManager_Factory(trackingManagerProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a TrackingManager.
   */
  public static DetailsTrackingManager newInstance(TrackingManager trackingManager) {
    return new DetailsTrackingManager(trackingManager);
  }
}
