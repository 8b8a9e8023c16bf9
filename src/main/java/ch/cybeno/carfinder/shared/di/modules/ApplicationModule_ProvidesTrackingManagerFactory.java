/*
 * Supplies the base TrackingManager from ApplicationModule.providesTrackingManager, with no other
 * input. The details, favorites, insertion, more, results and search tracking factories all take
 * this type.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesTrackingManagerFactory implements Factory<TrackingManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesTrackingManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TrackingManager get() {
    // Nothing is cached, so sharing one TrackingManager among those factories depends on scoping
    // outside this class.
    return providesTrackingManager(module);
  }

  public static ApplicationModule_ProvidesTrackingManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesTrackingManagerFactory(module);
  }

  public static TrackingManager providesTrackingManager(ApplicationModule module) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesTrackingManager());
  }
}
