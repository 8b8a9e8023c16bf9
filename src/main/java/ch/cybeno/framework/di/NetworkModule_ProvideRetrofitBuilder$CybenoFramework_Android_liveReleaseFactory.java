/*
 * Produces a Retrofit.Builder from the NetworkModule instance given at construction and an
 * OkHttpClient taken from a provider. get() asks the provider for a client on each call and passes
 * it to the module's builder method; a null builder makes Dagger's check throw.
 */
package ch.cybeno.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilder$CybenoFramework_Android_liveReleaseFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitBuilder$CybenoFramework_Android_liveReleaseFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder$CybenoFramework_Android_liveRelease(module, okHttpClientProvider.get());
  }

  /**
   * Each call creates a separate factory bound to the given module and client provider; nothing is
   * cached here.
   */
  public static NetworkModule_ProvideRetrofitBuilder$CybenoFramework_Android_liveReleaseFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitBuilder$CybenoFramework_Android_liveReleaseFactory(module, okHttpClientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder$CybenoFramework_Android_liveRelease(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder$CybenoFramework_Android_liveRelease(okHttpClient));
  }
}
