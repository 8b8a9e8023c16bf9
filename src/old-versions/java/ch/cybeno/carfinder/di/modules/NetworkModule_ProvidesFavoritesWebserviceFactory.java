/*
 * Supplies FavoriteWebservice by passing a Gson from gsonProvider to
 * NetworkModule.providesFavoritesWebservice. The Gson is resolved only when get() runs, and each
 * call asks the module again for a webservice.
 */
package ch.cybeno.carfinder.di.modules;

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
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // injection fails at this point rather than later at first use.
    return Preconditions.checkNotNullFromProvides(
        module.providesFavoritesWebservice(gsonProvider.get()));
  }

  public static NetworkModule_ProvidesFavoritesWebserviceFactory create(
    NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesFavoritesWebserviceFactory(module, gsonProvider);
  }

  /** Proxies {@link NetworkModule#providesFavoritesWebservice(Gson)}. */
  public static FavoriteWebservice providesFavoritesWebservice(
    NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavoritesWebservice(gson));
  }
}
