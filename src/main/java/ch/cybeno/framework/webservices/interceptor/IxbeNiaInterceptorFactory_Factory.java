/*
 * Dagger factory for IxbeNiaInterceptorFactory, whose constructor takes the application and a
 * LocaleHelper. create stores the two providers, and get passes their current values to
 * newInstance.
 */
package ch.cybeno.framework.webservices.interceptor;

import android.app.Application;

import ch.cybeno.framework.helpers.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IxbeNiaInterceptorFactory with the application and locale helper, resolving both
 * providers again on every get() call.
 */
public final class IxbeNiaInterceptorFactory_Factory implements Factory<IxbeNiaInterceptorFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public IxbeNiaInterceptorFactory_Factory(Provider<Application> applicationProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public IxbeNiaInterceptorFactory get() {
    return newInstance(applicationProvider.get(), localeHelperProvider.get());
  }

  public static IxbeNiaInterceptorFactory_Factory create(Provider<Application> applicationProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new IxbeNiaInterceptorFactory_Factory(applicationProvider, localeHelperProvider);
  }

  /**
   * Calls the constructor directly and skips both providers, for callers that already hold the
   * arguments.
   */
  public static IxbeNiaInterceptorFactory newInstance(Application application, LocaleHelper localeHelper) {
    return new IxbeNiaInterceptorFactory(application, localeHelper);
  }
}
