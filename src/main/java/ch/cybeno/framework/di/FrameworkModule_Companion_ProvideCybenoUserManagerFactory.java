/*
 * Supplies the CybenoUserManager built by FrameworkModule's companion through a single shared
 * factory. get() forwards to the static provideCybenoUserManager(), which rejects a null result
 * with Dagger's not-null check.
 */
package ch.cybeno.framework.di;

import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_Companion_ProvideCybenoUserManagerFactory implements Factory<CybenoUserManager> {
  @Override
  public CybenoUserManager get() {
    return provideCybenoUserManager();
  }

  public static FrameworkModule_Companion_ProvideCybenoUserManagerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CybenoUserManager provideCybenoUserManager() {
    return Preconditions.checkNotNullFromProvides(FrameworkModule.Companion.provideCybenoUserManager());
  }

  /**
   * The JVM initialises this holder on the first create() call, so INSTANCE is made exactly once.
   */
  private static final class InstanceHolder {
    private static final FrameworkModule_Companion_ProvideCybenoUserManagerFactory INSTANCE = new FrameworkModule_Companion_ProvideCybenoUserManagerFactory();
  }
}
