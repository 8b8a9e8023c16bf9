/*
 * Builds an AppRater for injection from two dependencies, an AppRaterAlertDialogManager and a
 * PreferencesHelper. Both are read from their providers on each get() and passed to
 * ApplicationModule.providesAppRater. The dialog manager is the type that
 * ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory supplies, and PreferencesHelper is
 * the type from ApplicationModule_ProvidesPreferencesHelperFactory.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.shared.managers.AppRaterAlertDialogManager;
import ch.cybeno.common.cf.managers.AppRater;
import ch.cybeno.framework.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppRaterFactory implements Factory<AppRater> {
  private final ApplicationModule module;

  private final Provider<AppRaterAlertDialogManager> alertDialogManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvidesAppRaterFactory(ApplicationModule module,
      Provider<AppRaterAlertDialogManager> alertDialogManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.alertDialogManagerProvider = alertDialogManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AppRater get() {
    // Java evaluates arguments left to right, so the dialog manager provider is queried before the
    // preferences helper provider. If the first throws, the second is never asked.
    return providesAppRater(module, alertDialogManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvidesAppRaterFactory create(ApplicationModule module, Provider<AppRaterAlertDialogManager> alertDialogManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvidesAppRaterFactory(module, alertDialogManagerProvider, preferencesHelperProvider);
  }

  public static AppRater providesAppRater(ApplicationModule module, AppRaterAlertDialogManager alertDialogManager, PreferencesHelper preferencesHelper) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.providesAppRater(alertDialogManager, preferencesHelper));
  }
}
