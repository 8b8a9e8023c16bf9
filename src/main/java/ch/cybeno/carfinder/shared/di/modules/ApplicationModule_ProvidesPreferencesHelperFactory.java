/*
 * Provides the PreferencesHelper from ApplicationModule.providesPreferencesHelper, taking nothing
 * but the module. The same type is one of the two inputs of
 * ApplicationModule_ProvidesAppRaterFactory.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.framework.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPreferencesHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {
    // Nothing is cached here, so each get() calls the module method again.
    return providesPreferencesHelper(module);
  }

  public static ApplicationModule_ProvidesPreferencesHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPreferencesHelperFactory(module);
  }

  public static PreferencesHelper providesPreferencesHelper(ApplicationModule module) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesPreferencesHelper());
  }
}
