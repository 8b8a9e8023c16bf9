/*
 * Builds AuthMigrationUseCase objects for a Dagger graph from the application, the user manager
 * and a SharedPreferences instance. The factory keeps one Provider per constructor argument. get()
 * asks each provider for a value and passes the three values to newInstance, which calls the
 * constructor. create() wraps a set of providers in a new factory, while newInstance() serves
 * callers that already hold the three objects.
 */
package ch.cybeno.framework.auth.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthMigrationUseCase_Factory implements Factory<AuthMigrationUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthMigrationUseCase_Factory(Provider<Application> applicationProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Nothing is cached here: every call queries all three providers again, so whether instances are
  // shared across calls depends on the providers themselves.
  @Override
  public AuthMigrationUseCase get() {
    return newInstance(applicationProvider.get(), cybenoUserManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static AuthMigrationUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthMigrationUseCase_Factory(applicationProvider, cybenoUserManagerProvider, sharedPreferencesProvider);
  }

  public static AuthMigrationUseCase newInstance(Application application,
      CybenoUserManager cybenoUserManager, SharedPreferences sharedPreferences) {
    return new AuthMigrationUseCase(application, cybenoUserManager, sharedPreferences);
  }
}
