/*
 * Dagger Factory that builds an AuthNetworkService from three dependencies: the AuthConfig, the
 * Application and the ConnectionBuilder. Each comes from its own Provider.
 */
package ch.cybeno.framework.auth.network;

import android.app.Application;

import ch.cybeno.framework.auth.model.AuthConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.connectivity.ConnectionBuilder;

public final class AuthNetworkService_Factory implements Factory<AuthNetworkService> {
  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ConnectionBuilder> connectionBuilderProvider;

  public AuthNetworkService_Factory(Provider<AuthConfig> authConfigProvider,
      Provider<Application> applicationProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider) {
    this.authConfigProvider = authConfigProvider;
    this.applicationProvider = applicationProvider;
    this.connectionBuilderProvider = connectionBuilderProvider;
  }

  @Override
  public AuthNetworkService get() {
    // Every get call fetches all three dependencies again and constructs a new service. Whether
    // instances are reused depends on how this factory is bound.
    return newInstance(authConfigProvider.get(), applicationProvider.get(), connectionBuilderProvider.get());
  }

  public static AuthNetworkService_Factory create(Provider<AuthConfig> authConfigProvider,
      Provider<Application> applicationProvider,
      Provider<ConnectionBuilder> connectionBuilderProvider) {
    return new AuthNetworkService_Factory(authConfigProvider, applicationProvider, connectionBuilderProvider);
  }

  /**
   * Argument order must match the AuthNetworkService constructor: config, application, connection
   * builder.
   */
  public static AuthNetworkService newInstance(AuthConfig authConfig, Application application,
      ConnectionBuilder connectionBuilder) {
    return new AuthNetworkService(authConfig, application, connectionBuilder);
  }
}
