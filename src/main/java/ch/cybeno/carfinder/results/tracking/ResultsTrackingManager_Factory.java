/*
 * Supplies ResultsTrackingManager instances to Dagger by taking a TrackingManager from the held
 * provider and passing it to the constructor; get() builds a new manager on every call.
 */
package ch.cybeno.carfinder.results.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsTrackingManager_Factory implements Factory<ResultsTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public ResultsTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ResultsTrackingManager get() {
    // The tracking manager is fetched only when get() runs, not when the factory is created.
    return newInstance(trackingManagerProvider.get());
  }

  public static ResultsTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new ResultsTrackingManager_Factory(trackingManagerProvider);
  }

  /**
   * Builds a manager from a TrackingManager the caller already holds, without going through a
   * provider.
   */
  public static ResultsTrackingManager newInstance(TrackingManager trackingManager) {
    return new ResultsTrackingManager(trackingManager);
  }
}
