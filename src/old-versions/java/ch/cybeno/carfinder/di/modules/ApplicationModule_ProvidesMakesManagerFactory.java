/*
 * Supplies MakesManager by forwarding get() to the static providesMakesManager with the module
 * given at construction. No other dependency is involved.
 */
package ch.cybeno.carfinder.di.modules;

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
    return providesMakesManager(module);
  }

  public static ApplicationModule_ProvidesMakesManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMakesManagerFactory(module);
  }

  public static MakesManager providesMakesManager(ApplicationModule instance) {
    // The module is called again on every request, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMakesManager());
  }
}
