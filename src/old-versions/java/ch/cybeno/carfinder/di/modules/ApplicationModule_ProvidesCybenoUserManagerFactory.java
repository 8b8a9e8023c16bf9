/*
 * Supplies CybenoUserManager from ApplicationModule.providesCybenoUserManager, which needs no
 * other bindings, so get() simply forwards to the static method with the stored module.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesCybenoUserManagerFactory
  implements Factory<CybenoUserManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesCybenoUserManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CybenoUserManager get() {
    return providesCybenoUserManager(module);
  }

  public static ApplicationModule_ProvidesCybenoUserManagerFactory create(
    ApplicationModule module) {
    return new ApplicationModule_ProvidesCybenoUserManagerFactory(module);
  }

  public static CybenoUserManager providesCybenoUserManager(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException here, so callers of either entry point
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesCybenoUserManager());
  }
}
