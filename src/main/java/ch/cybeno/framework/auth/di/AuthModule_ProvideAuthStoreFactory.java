/*
 * Dagger Factory that supplies the auth SharedPreferences from AuthModule.provideAuthStore. get
 * first asks the Application provider for the Application, then passes it to the module. A null
 * result from the module is rejected by checkNotNullFromProvides.
 */
package ch.cybeno.framework.auth.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthStoreFactory implements Factory<SharedPreferences> {
  private final AuthModule module;

  private final Provider<Application> applicationProvider;

  public AuthModule_ProvideAuthStoreFactory(AuthModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAuthStore(module, applicationProvider.get());
  }

  public static AuthModule_ProvideAuthStoreFactory create(AuthModule module,
      Provider<Application> applicationProvider) {
    return new AuthModule_ProvideAuthStoreFactory(module, applicationProvider);
  }

  /**
   * Static form for callers that already hold the Application and need no Provider.
   */
  public static SharedPreferences provideAuthStore(AuthModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStore(application));
  }
}
