/*
 * Supplies CybenoAdBannerManager by passing a Context from its provider to
 * ApplicationModule.providesCybenoAdBannerManager. The Context is fetched only when get() runs,
 * not when the factory is made. A null return from the module raises NullPointerException instead
 * of reaching the caller.
 */
package ch.cybeno.carfinder.di.modules;

import android.content.Context;

import ch.cybeno.framework.managers.CybenoAdBannerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesCybenoAdBannerManagerFactory
  implements Factory<CybenoAdBannerManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesCybenoAdBannerManagerFactory(
    ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CybenoAdBannerManager get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesCybenoAdBannerManager(contextProvider.get()));
  }

  public static ApplicationModule_ProvidesCybenoAdBannerManagerFactory create(
    ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesCybenoAdBannerManagerFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#providesCybenoAdBannerManager(Context)}. */
  public static CybenoAdBannerManager providesCybenoAdBannerManager(
    ApplicationModule instance, Context context) {
    // Applies the same check as get(), for callers that already hold a Context and want to skip
    // the provider.
    return Preconditions.checkNotNullFromProvides(
        instance.providesCybenoAdBannerManager(context));
  }
}
