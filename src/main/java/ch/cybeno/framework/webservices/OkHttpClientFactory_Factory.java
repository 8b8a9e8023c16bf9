/*
 * Dagger factory that builds OkHttpClientFactory from an interceptor factory and an auth
 * interceptor. create stores the two providers. get reads one value from each provider and passes
 * both to newInstance, which calls the constructor. newInstance can also be called directly with
 * ready-made arguments, and then no providers are involved.
 */
package ch.cybeno.framework.webservices;

import ch.cybeno.framework.webservices.interceptor.AuthInterceptor;
import ch.cybeno.framework.webservices.interceptor.IxbeNiaInterceptorFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<IxbeNiaInterceptorFactory> ixbeNiaInterceptorFactoryProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public OkHttpClientFactory_Factory(Provider<IxbeNiaInterceptorFactory> ixbeNiaInterceptorFactoryProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.ixbeNiaInterceptorFactoryProvider = ixbeNiaInterceptorFactoryProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Both providers are queried on every get call, so whether instances are shared depends on how
    // those providers are scoped.
    return newInstance(ixbeNiaInterceptorFactoryProvider.get(), authInterceptorProvider.get());
  }

  public static OkHttpClientFactory_Factory create(
      Provider<IxbeNiaInterceptorFactory> ixbeNiaInterceptorFactoryProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new OkHttpClientFactory_Factory(ixbeNiaInterceptorFactoryProvider, authInterceptorProvider);
  }

  public static OkHttpClientFactory newInstance(IxbeNiaInterceptorFactory ixbeNiaInterceptorFactory,
      AuthInterceptor authInterceptor) {
    return new OkHttpClientFactory(ixbeNiaInterceptorFactory, authInterceptor);
  }
}
