/*
 * Supplies MoreTrackingManager instances to Dagger: each get() asks the held provider for a
 * TrackingManager and hands it to the constructor, so every call builds a new manager.
 */
package ch.cybeno.carfinder.more.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreTrackingManager_Factory implements Factory<MoreTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public MoreTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public MoreTrackingManager get() {
    // The provider is asked again on every call, so the manager receives whatever tracking manager
    // the provider returns at that moment.
    return newInstance(trackingManagerProvider.get());
  }

  public static MoreTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new MoreTrackingManager_Factory(trackingManagerProvider);
  }

  /**
   * Lets a caller that already holds a TrackingManager build the manager directly, without a
   * provider.
   */
  public static MoreTrackingManager newInstance(TrackingManager trackingManager) {
    return new MoreTrackingManager(trackingManager);
  }
}
