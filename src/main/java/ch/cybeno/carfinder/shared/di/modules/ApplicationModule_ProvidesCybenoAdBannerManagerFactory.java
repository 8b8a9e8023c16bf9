/*
 * Hands the Application from its provider to ApplicationModule.providesCybenoAdBannerManager and
 * returns the ad banner manager it yields, failing fast on null. The constructor and create only
 * store the module and the provider, so no work happens until get() is called.
 */
package ch.cybeno.carfinder.shared.di.modules;

import android.app.Application;

import ch.cybeno.framework.managers.CybenoAdBannerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CybenoAdBannerManager, created from the Application context on every get()
 * unless the component scopes it.
 */
public final class ApplicationModule_ProvidesCybenoAdBannerManagerFactory implements Factory<CybenoAdBannerManager> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_ProvidesCybenoAdBannerManagerFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CybenoAdBannerManager get() {
    // The Application provider is first consulted here, at call time, not in the constructor.
    return providesCybenoAdBannerManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesCybenoAdBannerManagerFactory create(ApplicationModule module, Provider<Application> contextProvider) {
    // Same effect as the public constructor: it only stores its two arguments.
    return new ApplicationModule_ProvidesCybenoAdBannerManagerFactory(module, contextProvider);
  }

  public static CybenoAdBannerManager providesCybenoAdBannerManager(ApplicationModule module, Application context) {
    // A null from the module method raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.providesCybenoAdBannerManager(context));
  }
}
