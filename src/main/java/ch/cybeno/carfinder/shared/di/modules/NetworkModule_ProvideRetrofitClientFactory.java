/*
 * Builds the Retrofit client for injection. On every get() it fetches a Retrofit.Builder from its
 * provider and passes it to the network module's provideRetrofitClient, which turns the builder
 * into the client. Nothing is stored between calls, so each get() returns whatever the module
 * yields for a freshly obtained builder.
 */
package ch.cybeno.carfinder.shared.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitClientFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofitClientFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitClient(module, retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideRetrofitClientFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofitClientFactory(module, retrofitBuilderProvider);
  }

  /**
   * This throws rather than returning null when the module yields no client.
   */
  public static Retrofit provideRetrofitClient(
      NetworkModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitClient(retrofitBuilder));
  }
}
