/*
 * Supplies a FavoriteWebservice for injection. Every get() takes a Gson from its provider and lets
 * the network module's providesFavoritesWebservice build the service, with no caching between
 * calls.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.webservices.FavoriteWebservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesFavoritesWebserviceFactory
    implements Factory<FavoriteWebservice> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesFavoritesWebserviceFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FavoriteWebservice get() {
    return providesFavoritesWebservice(module, gsonProvider.get());
  }

  public static NetworkModule_ProvidesFavoritesWebserviceFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesFavoritesWebserviceFactory(module, gsonProvider);
  }

  /**
   * This is a static entry point usable without a factory. The module's return value is checked,
   * and a null causes an exception instead of being injected.
   */
  public static FavoriteWebservice providesFavoritesWebservice(
      NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFavoritesWebservice(gson));
  }
}
