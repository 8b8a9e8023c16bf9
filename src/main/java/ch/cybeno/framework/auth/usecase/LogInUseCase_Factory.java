/*
 * Builds LogInUseCase objects for a Dagger graph from ten dependencies: the application, the auth
 * configuration, a response channel, a redirection helper, a coroutine scope, the stored auth
 * state, the auth network service, the user manager, a user-info repository and a locale helper.
 * The factory stores one Provider for each. get() draws a value from every provider and passes
 * them in order to newInstance, which calls the constructor. create() builds the factory from
 * providers, and newInstance() lets code that already holds the ten objects skip the providers.
 */
package ch.cybeno.framework.auth.usecase;

import android.app.Application;

import ch.cybeno.framework.auth.model.AuthConfig;
import ch.cybeno.framework.auth.network.AuthNetworkService;
import ch.cybeno.framework.auth.repository.AuthStateRepository;
import ch.cybeno.framework.auth.repository.UserInfoRepository;
import ch.cybeno.framework.auth.util.AuthRedirectionHelper;
import ch.cybeno.framework.auth.util.AuthResponseChannel;
import ch.cybeno.framework.helpers.LocaleHelper;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogInUseCase_Factory implements Factory<LogInUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthConfig> authConfigProvider;

  // AuthResponseChannel_Factory makes a new channel on every get(). If other code must see the
  // same channel as this use case, the provider passed here has to be one that reuses a single
  // instance.
  private final Provider<AuthResponseChannel> authResponseChannelProvider;

  // The helper itself needs the application and the auth configuration, which
  // AuthRedirectionHelper_Factory draws from its own providers.
  private final Provider<AuthRedirectionHelper> authRedirectionHelperProvider;

  // The scope is resolved only by its type, CoroutineScope, and the use case receives it as its
  // authScope argument, as LogOutUseCase does.
  private final Provider<CoroutineScope> authScopeProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<AuthNetworkService> authNetworkServiceProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public LogInUseCase_Factory(Provider<Application> applicationProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<AuthResponseChannel> authResponseChannelProvider,
      Provider<AuthRedirectionHelper> authRedirectionHelperProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.authConfigProvider = authConfigProvider;
    this.authResponseChannelProvider = authResponseChannelProvider;
    this.authRedirectionHelperProvider = authRedirectionHelperProvider;
    this.authScopeProvider = authScopeProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.authNetworkServiceProvider = authNetworkServiceProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  // All ten providers are queried anew on each call, in the same order as the constructor's
  // parameters, and this factory caches no instance.
  @Override
  public LogInUseCase get() {
    return newInstance(applicationProvider.get(), authConfigProvider.get(), authResponseChannelProvider.get(), authRedirectionHelperProvider.get(), authScopeProvider.get(), authStateRepositoryProvider.get(), authNetworkServiceProvider.get(), cybenoUserManagerProvider.get(), userInfoRepositoryProvider.get(), localeHelperProvider.get());
  }

  public static LogInUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<AuthResponseChannel> authResponseChannelProvider,
      Provider<AuthRedirectionHelper> authRedirectionHelperProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AuthNetworkService> authNetworkServiceProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new LogInUseCase_Factory(applicationProvider, authConfigProvider, authResponseChannelProvider, authRedirectionHelperProvider, authScopeProvider, authStateRepositoryProvider, authNetworkServiceProvider, cybenoUserManagerProvider, userInfoRepositoryProvider, localeHelperProvider);
  }

  // The parameters mirror the constructor's signature position by position, so adding or
  // reordering a constructor parameter means changing this method, get() and create() together.
  public static LogInUseCase newInstance(Application application, AuthConfig authConfig,
      AuthResponseChannel authResponseChannel, AuthRedirectionHelper authRedirectionHelper,
      CoroutineScope authScope, AuthStateRepository authStateRepository,
      AuthNetworkService authNetworkService, CybenoUserManager cybenoUserManager,
      UserInfoRepository userInfoRepository, LocaleHelper localeHelper) {
    return new LogInUseCase(application, authConfig, authResponseChannel, authRedirectionHelper, authScope, authStateRepository, authNetworkService, cybenoUserManager, userInfoRepository, localeHelper);
  }
}
