/*
 * Supplies PreferencesHelper from ApplicationModule.providesPreferencesHelper, which takes no
 * dependencies. get() delegates to the static method with the module stored by the constructor.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.framework.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesPreferencesHelperFactory
  implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPreferencesHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {
    return providesPreferencesHelper(module);
  }

  public static ApplicationModule_ProvidesPreferencesHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPreferencesHelperFactory(module);
  }

  public static PreferencesHelper providesPreferencesHelper(ApplicationModule instance) {
    // Each request calls the module again. A null return is turned into NullPointerException
    // before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.providesPreferencesHelper());
  }
}
