/*
 * Supplies an AppRaterAlertDialogManager to injection by pulling a ResultsTrackingManager from its
 * provider and handing it to ApplicationModule.providesAppRaterAlertDialogManager. The factory is
 * built through create or the constructor. The static providesAppRaterAlertDialogManager lets a
 * caller that already holds a ResultsTrackingManager skip the provider.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;
import ch.cybeno.carfinder.shared.managers.AppRaterAlertDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory implements Factory<AppRaterAlertDialogManager> {
  private final ApplicationModule module;

  private final Provider<ResultsTrackingManager> resultsTrackingManagerProvider;

  public ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory(ApplicationModule module,
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    this.module = module;
    this.resultsTrackingManagerProvider = resultsTrackingManagerProvider;
  }

  @Override
  public AppRaterAlertDialogManager get() {
    // The tracking manager is resolved again on every call. Whether dialog managers share one
    // tracking manager therefore depends on how that provider is scoped.
    return providesAppRaterAlertDialogManager(module, resultsTrackingManagerProvider.get());
  }

  public static ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory create(ApplicationModule module, Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    return new ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory(module, resultsTrackingManagerProvider);
  }

  public static AppRaterAlertDialogManager providesAppRaterAlertDialogManager(ApplicationModule module, ResultsTrackingManager resultsTrackingManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null dialog manager.
    return Preconditions.checkNotNullFromProvides(module.providesAppRaterAlertDialogManager(resultsTrackingManager));
  }
}
