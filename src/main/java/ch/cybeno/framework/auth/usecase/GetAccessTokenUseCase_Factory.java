/*
 * Builds GetAccessTokenUseCase objects for a Dagger graph from the auth configuration, the auth
 * network service, the stored auth state, the user manager and a LogOutUseCase. Each dependency
 * arrives through its own Provider. get() pulls one value from each provider and hands all five to
 * newInstance, which calls the constructor. Because one argument is itself a use case, building
 * this object also obtains a LogOutUseCase through that provider.
 */
package ch.cybeno.framework.auth.usecase;

import ch.cybeno.framework.auth.model.AuthConfig;
import ch.cybeno.framework.auth.network.AuthNetworkService;
import ch.cybeno.framework.auth.repository.AuthStateRepository;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAccessTokenUseCase_Factory implements Factory<GetAccessTokenUseCase> {
  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  // The graph can fill this from LogOutUseCase_Factory, so the use case receives a complete
  // LogOutUseCase rather than the parts it is built from.
  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  public GetAccessTokenUseCase_Factory(Provider<AuthConfig> authConfigProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider) {
    this.authConfigProvider = authConfigProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
  }

  // Each provider is queried on every call and nothing is cached. The five argument types all
  // differ, so if this order stopped matching newInstance's parameters, the code would fail to
  // compile rather than silently swap values.
  @Override
  public GetAccessTokenUseCase get() {
    return newInstance(authConfigProvider.get(), authNetworkServiceProvider.get(), authStateRepositoryProvider.get(), cybenoUserManagerProvider.get(), logOutUseCaseProvider.get());
  }

  public static GetAccessTokenUseCase_Factory create(Provider<AuthConfig> authConfigProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider) {
    return new GetAccessTokenUseCase_Factory(authConfigProvider, authNetworkServiceProvider, authStateRepositoryProvider, cybenoUserManagerProvider, logOutUseCaseProvider);
  }

  public static GetAccessTokenUseCase newInstance(AuthConfig authConfig,
      AuthNetworkService authNetworkService, AuthStateRepository authStateRepository,
      CybenoUserManager cybenoUserManager, LogOutUseCase logOutUseCase) {
    return new GetAccessTokenUseCase(authConfig, authNetworkService, authStateRepository, cybenoUserManager, logOutUseCase);
  }
}
