/*
 * Yields a ResultsTrackingManager by reading a TrackingManager from its provider and passing it to
 * ApplicationModule.providesResultsTrackingManager. ResultsTrackingManager is in turn the input of
 * ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory. That places this factory in the
 * middle of the chain from TrackingManager through the dialog manager to AppRater.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesResultsTrackingManagerFactory implements Factory<ResultsTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesResultsTrackingManagerFactory(ApplicationModule module,
      Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ResultsTrackingManager get() {
    // The TrackingManager is resolved at call time, on each get().
    return providesResultsTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesResultsTrackingManagerFactory create(ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesResultsTrackingManagerFactory(module, managerProvider);
  }

  public static ResultsTrackingManager providesResultsTrackingManager(ApplicationModule module, TrackingManager manager) {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesResultsTrackingManager(manager));
  }
}
