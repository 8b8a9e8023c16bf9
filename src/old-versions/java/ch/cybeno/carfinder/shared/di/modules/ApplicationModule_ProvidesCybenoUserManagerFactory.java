/*
 * Exposes ApplicationModule's providesCybenoUserManager method as a Dagger Factory. get delegates
 * to a static helper that calls the module on every request and rejects a null result.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesCybenoUserManagerFactory implements Factory<CybenoUserManager> {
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
    // checkNotNullFromProvides returns the manager unchanged when it is non-null and throws
    // NullPointerException otherwise, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesCybenoUserManager());
  }
}
