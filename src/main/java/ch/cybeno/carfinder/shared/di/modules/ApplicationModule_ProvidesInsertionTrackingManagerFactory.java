/*
 * Supplies an InsertionTrackingManager: get() resolves a TrackingManager through its provider and
 * hands it to ApplicationModule.providesInsertionTrackingManager, checking the result for null.
 * The constructor and create only keep the module and the provider, and the provider is first read
 * on get().
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesInsertionTrackingManagerFactory implements Factory<InsertionTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesInsertionTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public InsertionTrackingManager get() {
    // Each get() makes one provider lookup and one module call, with no caching in this class.
    return providesInsertionTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesInsertionTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesInsertionTrackingManagerFactory(module, managerProvider);
  }

  public static InsertionTrackingManager providesInsertionTrackingManager(ApplicationModule module, TrackingManager manager) {
    // A null from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesInsertionTrackingManager(manager));
  }
}
