/*
 * Supplies ResultListWebservice by passing a Gson from gsonProvider to
 * NetworkModule.providesResultListWebservice, fetching that Gson only inside get() rather than at
 * construction.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.webservices.ResultListWebservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesResultListWebserviceFactory
  implements Factory<ResultListWebservice> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesResultListWebserviceFactory(
    NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResultListWebservice get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesResultListWebservice(gsonProvider.get()));
  }

  public static NetworkModule_ProvidesResultListWebserviceFactory create(
    NetworkModule module, Provider<Gson> gsonProvider) {
    // Wraps the given module and provider without calling either, so no dependency is resolved
    // until get().
    return new NetworkModule_ProvidesResultListWebserviceFactory(module, gsonProvider);
  }

  /** Proxies {@link NetworkModule#providesResultListWebservice(Gson)}. */
  public static ResultListWebservice providesResultListWebservice(
    NetworkModule instance, Gson gson) {
    // A null from the module raises NullPointerException here, the same check that get() applies.
    return Preconditions.checkNotNullFromProvides(instance.providesResultListWebservice(gson));
  }
}
