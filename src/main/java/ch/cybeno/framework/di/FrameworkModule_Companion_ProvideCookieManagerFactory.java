/*
 * Supplies a CookieManager taken from FrameworkModule's companion through one shared factory
 * object. get() and the static provideCookieManager() give the same result, and a null from the
 * companion makes Dagger's check throw.
 */
package ch.cybeno.framework.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_Companion_ProvideCookieManagerFactory implements Factory<CookieManager> {
  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  public static FrameworkModule_Companion_ProvideCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager provideCookieManager() {
    return Preconditions.checkNotNullFromProvides(FrameworkModule.Companion.provideCookieManager());
  }

  /**
   * Loaded only when create() first reads INSTANCE, so the singleton is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final FrameworkModule_Companion_ProvideCookieManagerFactory INSTANCE = new FrameworkModule_Companion_ProvideCookieManagerFactory();
  }
}
