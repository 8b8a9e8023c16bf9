/*
 * Supplies AppRaterAlertDialogManager instances to the injection graph by calling
 * ApplicationModule.providesAppRaterAlertDialogManager, which takes no dependencies. get() and the
 * static method take the same path, so both reject a null from the module in the same way.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.carfinder.managers.AppRaterAlertDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory
  implements Factory<AppRaterAlertDialogManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppRaterAlertDialogManager get() {
    return providesAppRaterAlertDialogManager(module);
  }

  public static ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory create(
    ApplicationModule module) {
    return new ApplicationModule_ProvidesAppRaterAlertDialogManagerFactory(module);
  }

  public static AppRaterAlertDialogManager providesAppRaterAlertDialogManager(
    ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesAppRaterAlertDialogManager());
  }
}
