/*
 * Turns the TrackingManager into a DetailsTrackingManager: get() reads the TrackingManager from
 * its provider and passes it to ApplicationModule.providesDetailsTrackingManager. The favorites,
 * insertion, more, results and search tracking factories take the same TrackingManager type and
 * follow the same shape.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDetailsTrackingManagerFactory implements Factory<DetailsTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesDetailsTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public DetailsTrackingManager get() {
    // The provider is asked again on each call. Whether details tracking managers share one
    // TrackingManager depends on that provider's scoping.
    return providesDetailsTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesDetailsTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesDetailsTrackingManagerFactory(module, managerProvider);
  }

  public static DetailsTrackingManager providesDetailsTrackingManager(ApplicationModule module, TrackingManager manager) {
    // A null from the module method turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesDetailsTrackingManager(manager));
  }
}
