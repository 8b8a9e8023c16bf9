/*
 * Builds InsertionTrackingManager instances for Dagger: get() obtains a TrackingManager from the
 * held provider and forwards it to newInstance. Each call yields a new InsertionTrackingManager,
 * and whether the TrackingManager is reused depends on that provider.
 */
package ch.cybeno.carfinder.insertion.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertionTrackingManager_Factory implements Factory<InsertionTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public InsertionTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public InsertionTrackingManager get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static InsertionTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new InsertionTrackingManager_Factory(trackingManagerProvider);
  }

  /**
   * Static constructor path for callers that already hold a TrackingManager and need no provider.
   */
  public static InsertionTrackingManager newInstance(TrackingManager trackingManager) {
    return new InsertionTrackingManager(trackingManager);
  }
}
