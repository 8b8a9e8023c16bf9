/*
 * Builds AuthRedirectionHelper objects for a Dagger graph from the application and the auth
 * configuration. get() takes one value from each of the two providers and passes them to
 * newInstance, which calls the constructor. LogInUseCase_Factory receives the result through its
 * own provider.
 */
package ch.cybeno.framework.auth.util;

import android.app.Application;

import ch.cybeno.framework.auth.model.AuthConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRedirectionHelper_Factory implements Factory<AuthRedirectionHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthConfig> authConfigProvider;

  public AuthRedirectionHelper_Factory(Provider<Application> applicationProvider,
      Provider<AuthConfig> authConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.authConfigProvider = authConfigProvider;
  }

  // Both providers are queried on each call, so a new helper is built every time unless the
  // binding reuses one.
  @Override
  public AuthRedirectionHelper get() {
    return newInstance(applicationProvider.get(), authConfigProvider.get());
  }

  public static AuthRedirectionHelper_Factory create(Provider<Application> applicationProvider,
      Provider<AuthConfig> authConfigProvider) {
    return new AuthRedirectionHelper_Factory(applicationProvider, authConfigProvider);
  }

  public static AuthRedirectionHelper newInstance(Application application,
      AuthConfig authConfig) {
    return new AuthRedirectionHelper(application, authConfig);
  }
}
