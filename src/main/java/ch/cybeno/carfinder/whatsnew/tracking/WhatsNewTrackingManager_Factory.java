/*
 * Builds WhatsNewTrackingManager instances for the dependency graph. get() pulls a TrackingManager
 * from the held provider on every call and passes it to newInstance, so each get() returns a new
 * manager unless the caller caches it.
 */
package ch.cybeno.carfinder.whatsnew.tracking;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WhatsNewTrackingManager_Factory implements Factory<WhatsNewTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public WhatsNewTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public WhatsNewTrackingManager get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static WhatsNewTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new WhatsNewTrackingManager_Factory(trackingManagerProvider);
  }

  // Usable without a provider when a TrackingManager is already at hand.
  public static WhatsNewTrackingManager newInstance(TrackingManager trackingManager) {
    return new WhatsNewTrackingManager(trackingManager);
  }
}
