/*
 * Produces a FavoritesTrackingManager by passing the TrackingManager from its provider to
 * ApplicationModule.providesFavoritesTrackingManager. It keeps no state besides the module and
 * that provider. The static providesFavoritesTrackingManager does the same work for a caller that
 * already holds a TrackingManager.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesFavoritesTrackingManagerFactory implements Factory<FavoritesTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesFavoritesTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public FavoritesTrackingManager get() {
    // The TrackingManager is looked up lazily on each get(), not once when the factory is built.
    return providesFavoritesTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesFavoritesTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesFavoritesTrackingManagerFactory(module, managerProvider);
  }

  public static FavoritesTrackingManager providesFavoritesTrackingManager(ApplicationModule module, TrackingManager manager) {
    // Throws a NullPointerException if the module method returned null.
    return Preconditions.checkNotNullFromProvides(module.providesFavoritesTrackingManager(manager));
  }
}
