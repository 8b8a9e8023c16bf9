/*
 * Builds LogOutUseCase objects for a Dagger graph from a coroutine scope, the stored auth state,
 * the auth network service, the auth configuration, the application and the user manager. One
 * Provider is held per dependency. get() obtains a value from each provider and forwards all six
 * to newInstance, which calls the constructor. GetAccessTokenUseCase_Factory takes a Provider of
 * LogOutUseCase, which this factory can serve.
 */
package ch.cybeno.framework.auth.usecase;

import android.app.Application;

import ch.cybeno.framework.auth.model.AuthConfig;
import ch.cybeno.framework.auth.network.AuthNetworkService;
import ch.cybeno.framework.auth.repository.AuthStateRepository;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  // The scope comes first because the constructor takes it first. Field, parameter and argument
  // order here all follow that signature, not the order used by LogInUseCase_Factory.
  private final Provider<CoroutineScope> authScopeProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  public LogOutUseCase_Factory(Provider<CoroutineScope> authScopeProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Application> applicationProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider) {
    this.authScopeProvider = authScopeProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
    this.authConfigProvider = authConfigProvider;
    this.applicationProvider = applicationProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
  }

  // Every call asks all six providers again and builds a new LogOutUseCase. Sharing one use case
  // between callers would have to come from how this factory is bound.
  @Override
  public LogOutUseCase get() {
    return newInstance(authScopeProvider.get(), authStateRepositoryProvider.get(), authNetworkServiceProvider.get(), authConfigProvider.get(), applicationProvider.get(), cybenoUserManagerProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<CoroutineScope> authScopeProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<AuthConfig> authConfigProvider, Provider<Application> applicationProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider) {
    return new LogOutUseCase_Factory(authScopeProvider, authStateRepositoryProvider, authNetworkServiceProvider, authConfigProvider, applicationProvider, cybenoUserManagerProvider);
  }

  // This method works without providers, for example when a caller already holds the six objects.
  public static LogOutUseCase newInstance(CoroutineScope authScope,
      AuthStateRepository authStateRepository, AuthNetworkService authNetworkService,
      AuthConfig authConfig, Application application, CybenoUserManager cybenoUserManager) {
    return new LogOutUseCase(authScope, authStateRepository, authNetworkService, authConfig, application, cybenoUserManager);
  }
}
