/*
 * Dagger Factory that builds the AppAuth ConnectionBuilder through
 * AuthModule.provideConnectionBuilder from an OkHttpClient.
 */
package ch.cybeno.framework.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.connectivity.ConnectionBuilder;

import okhttp3.OkHttpClient;

public final class AuthModule_ProvideConnectionBuilderFactory implements Factory<ConnectionBuilder> {
  private final AuthModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthModule_ProvideConnectionBuilderFactory(AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConnectionBuilder get() {
    // The OkHttpClient is taken from its provider on each call, so whether it is shared depends on
    // how that provider is bound.
    return provideConnectionBuilder(module, okHttpClientProvider.get());
  }

  public static AuthModule_ProvideConnectionBuilderFactory create(AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthModule_ProvideConnectionBuilderFactory(module, okHttpClientProvider);
  }

  public static ConnectionBuilder provideConnectionBuilder(AuthModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null ConnectionBuilder.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionBuilder(okHttpClient));
  }
}
