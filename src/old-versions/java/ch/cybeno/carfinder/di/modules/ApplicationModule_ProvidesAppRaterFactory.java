/*
 * Builds AppRater through ApplicationModule.providesAppRater, giving it an
 * AppRaterAlertDialogManager and a PreferencesHelper taken from their own providers. The
 * constructor only stores the providers, and get() asks them for values, so each call to get()
 * resolves both dependencies again before calling the module. A null result from the module is
 * turned into a NullPointerException rather than handed to callers.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.carfinder.managers.AppRaterAlertDialogManager;
import ch.cybeno.common.cf.managers.AppRater;
import ch.cybeno.framework.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppRaterFactory implements Factory<AppRater> {
  private final ApplicationModule module;

  /**
   * Supplies the dialog manager argument. On each call its get() runs before the preferences
   * provider's, because Java evaluates arguments from left to right.
   */
  private final Provider<AppRaterAlertDialogManager> alertDialogManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvidesAppRaterFactory(
    ApplicationModule module,
    Provider<AppRaterAlertDialogManager> alertDialogManagerProvider,
    Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.alertDialogManagerProvider = alertDialogManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AppRater get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesAppRater(alertDialogManagerProvider.get(), preferencesHelperProvider.get()));
  }

  public static ApplicationModule_ProvidesAppRaterFactory create(
    ApplicationModule module,
    Provider<AppRaterAlertDialogManager> alertDialogManagerProvider,
    Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvidesAppRaterFactory(
        module, alertDialogManagerProvider, preferencesHelperProvider);
  }

  /** Proxies {@link ApplicationModule#providesAppRater(AppRaterAlertDialogManager, PreferencesHelper)}. */
  public static AppRater providesAppRater(ApplicationModule instance,
    AppRaterAlertDialogManager alertDialogManager, PreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesAppRater(alertDialogManager, preferencesHelper));
  }
}
