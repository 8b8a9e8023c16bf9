/*
 * Builds the internal OkHttpClient by passing an OkHttpClientFactory to the NetworkModule instance
 * this factory was created with. Each get() pulls a client factory from the provider, then hands
 * module and client factory to the static method, which throws if the module returns null.
 */
package ch.cybeno.framework.di;

import ch.cybeno.framework.webservices.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideInternalHttpClient$CybenoFramework_Android_liveReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClientFactory> clientFactoryProvider;

  public NetworkModule_ProvideInternalHttpClient$CybenoFramework_Android_liveReleaseFactory(
      NetworkModule module, Provider<OkHttpClientFactory> clientFactoryProvider) {
    this.module = module;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInternalHttpClient$CybenoFramework_Android_liveRelease(module, clientFactoryProvider.get());
  }

  /**
   * Returns a new factory object on each call, since each one carries its own module and provider.
   */
  public static NetworkModule_ProvideInternalHttpClient$CybenoFramework_Android_liveReleaseFactory create(
      NetworkModule module, Provider<OkHttpClientFactory> clientFactoryProvider) {
    return new NetworkModule_ProvideInternalHttpClient$CybenoFramework_Android_liveReleaseFactory(module, clientFactoryProvider);
  }

  /**
   * Can be called directly with a client factory already at hand, skipping the provider.
   */
  public static OkHttpClient provideInternalHttpClient$CybenoFramework_Android_liveRelease(
      NetworkModule instance, OkHttpClientFactory clientFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternalHttpClient$CybenoFramework_Android_liveRelease(clientFactory));
  }
}
