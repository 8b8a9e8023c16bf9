/*
 * Dagger factory that builds AuthInterceptor from log-out and access-token use cases. create
 * stores the two providers. get wraps each provider and hands the wrappers to newInstance, which
 * calls the constructor. Because of this, the interceptor receives deferred handles to the use
 * cases rather than the use cases themselves.
 */
package ch.cybeno.framework.webservices.interceptor;

import ch.cybeno.framework.auth.usecase.GetAccessTokenUseCase;
import ch.cybeno.framework.auth.usecase.LogOutUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  private final Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider;

  public AuthInterceptor_Factory(Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider) {
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.getAccessTokenUseCaseProvider = getAccessTokenUseCaseProvider;
  }

  @Override
  public AuthInterceptor get() {
    // DoubleCheck.lazy resolves each provider only on the first Lazy.get and then keeps that
    // value. Each interceptor built here gets its own pair of Lazy wrappers.
    return newInstance(DoubleCheck.lazy(logOutUseCaseProvider), DoubleCheck.lazy(getAccessTokenUseCaseProvider));
  }

  public static AuthInterceptor_Factory create(Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider) {
    return new AuthInterceptor_Factory(logOutUseCaseProvider, getAccessTokenUseCaseProvider);
  }

  public static AuthInterceptor newInstance(Lazy<LogOutUseCase> logOutUseCase,
      Lazy<GetAccessTokenUseCase> getAccessTokenUseCase) {
    return new AuthInterceptor(logOutUseCase, getAccessTokenUseCase);
  }
}
