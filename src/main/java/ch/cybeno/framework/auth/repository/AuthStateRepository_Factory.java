/*
 * Dagger Factory that constructs an AuthStateRepository from the AuthConfig, the ConnectionBuilder
 * and the SharedPreferences. The SharedPreferences instance is the one AuthModule's auth store
 * factory provides when bound that way.
 */
package ch.cybeno.framework.auth.repository;

import android.content.SharedPreferences;

import ch.cybeno.framework.auth.model.AuthConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.connectivity.ConnectionBuilder;

public final class AuthStateRepository_Factory implements Factory<AuthStateRepository> {
  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<ConnectionBuilder> connectionBuilderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthStateRepository_Factory(Provider<AuthConfig> authConfigProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.authConfigProvider = authConfigProvider;
    this.connectionBuilderProvider = connectionBuilderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthStateRepository get() {
    // Resolves all three providers on each call and builds a fresh repository, with no caching
    // here.
    return newInstance(authConfigProvider.get(), connectionBuilderProvider.get(), sharedPreferencesProvider.get());
  }

  public static AuthStateRepository_Factory create(Provider<AuthConfig> authConfigProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthStateRepository_Factory(authConfigProvider, connectionBuilderProvider, sharedPreferencesProvider);
  }

  /**
   * Parameter order mirrors the AuthStateRepository constructor; reordering one without the other
   * would hand the wrong object to each slot.
   */
  public static AuthStateRepository newInstance(AuthConfig authConfig,
      ConnectionBuilder connectionBuilder, SharedPreferences sharedPreferences) {
    return new AuthStateRepository(authConfig, connectionBuilder, sharedPreferences);
  }
}
