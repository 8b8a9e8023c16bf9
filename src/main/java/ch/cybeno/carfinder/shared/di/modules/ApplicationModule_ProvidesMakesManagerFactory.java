/*
 * Returns the MakesManager from ApplicationModule.providesMakesManager, with no input besides the
 * module. Its output is the dependency that ApplicationModule_ProvidesMakesRepositoryFactory
 * takes.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.managers.MakesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesMakesManagerFactory implements Factory<MakesManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMakesManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MakesManager get() {
    // Calls the module on every get(), so any single shared instance has to come from scoping
    // outside this class.
    return providesMakesManager(module);
  }

  public static ApplicationModule_ProvidesMakesManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMakesManagerFactory(module);
  }

  public static MakesManager providesMakesManager(ApplicationModule module) {
    // A null manager raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesMakesManager());
  }
}
