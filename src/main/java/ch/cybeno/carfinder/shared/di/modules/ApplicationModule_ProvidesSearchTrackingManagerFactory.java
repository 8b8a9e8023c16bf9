/*
 * Creates a SearchTrackingManager from the TrackingManager its provider returns, via
 * ApplicationModule.providesSearchTrackingManager. Building the factory, through create or the
 * constructor, only stores references; all the work happens in get().
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.search.tracking.SearchTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchTrackingManagerFactory implements Factory<SearchTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesSearchTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public SearchTrackingManager get() {
    // The provider lookup comes before the module call, and an exception from either passes
    // through unchanged.
    return providesSearchTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesSearchTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesSearchTrackingManagerFactory(module, managerProvider);
  }

  public static SearchTrackingManager providesSearchTrackingManager(ApplicationModule module, TrackingManager manager) {
    // A null return from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesSearchTrackingManager(manager));
  }
}
