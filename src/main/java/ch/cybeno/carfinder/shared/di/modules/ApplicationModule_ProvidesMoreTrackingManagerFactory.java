/*
 * Turns a TrackingManager into a MoreTrackingManager by delegating to
 * ApplicationModule.providesMoreTrackingManager. The only fields are the module and the
 * TrackingManager provider, both final and set once. create and the public constructor are
 * interchangeable.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.more.tracking.MoreTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesMoreTrackingManagerFactory implements Factory<MoreTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesMoreTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public MoreTrackingManager get() {
    // On each call the provider's get() runs before the module method.
    return providesMoreTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesMoreTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesMoreTrackingManagerFactory(module, managerProvider);
  }

  public static MoreTrackingManager providesMoreTrackingManager(ApplicationModule module, TrackingManager manager) {
    // If the module returns null, a NullPointerException is thrown instead.
    return Preconditions.checkNotNullFromProvides(module.providesMoreTrackingManager(manager));
  }
}
