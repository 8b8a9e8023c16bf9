/*
 * Supplies the LocaleHelper from FrameworkModule's companion. get() and the static
 * provideLocaleHelper() both call that companion method on each request and throw if it returns
 * null.
 */
package ch.cybeno.framework.di;

import ch.cybeno.framework.helpers.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_Companion_ProvideLocaleHelperFactory implements Factory<LocaleHelper> {
  @Override
  public LocaleHelper get() {
    return provideLocaleHelper();
  }

  public static FrameworkModule_Companion_ProvideLocaleHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocaleHelper provideLocaleHelper() {
    return Preconditions.checkNotNullFromProvides(FrameworkModule.Companion.provideLocaleHelper());
  }

  /**
   * Holds the one factory object that every create() call returns, built on first use.
   */
  private static final class InstanceHolder {
    private static final FrameworkModule_Companion_ProvideLocaleHelperFactory INSTANCE = new FrameworkModule_Companion_ProvideLocaleHelperFactory();
  }
}
