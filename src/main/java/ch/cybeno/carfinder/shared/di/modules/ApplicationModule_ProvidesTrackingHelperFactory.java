/*
 * Provides a TrackingHelper from ApplicationModule.providesTrackingHelper, with the module as its
 * only input.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.shared.helper.TrackingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesTrackingHelperFactory implements Factory<TrackingHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesTrackingHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TrackingHelper get() {
    // Each get() reaches the module method again, and no instance is kept here.
    return providesTrackingHelper(module);
  }

  public static ApplicationModule_ProvidesTrackingHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesTrackingHelperFactory(module);
  }

  public static TrackingHelper providesTrackingHelper(ApplicationModule module) {
    // A null helper leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesTrackingHelper());
  }
}
