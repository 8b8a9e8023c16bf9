/*
 * Creates the ResultListWebservice for injection. Each get() obtains a Gson from its provider and
 * delegates construction to the network module's providesResultListWebservice, so every call
 * builds anew rather than reusing a stored instance.
 */
package ch.cybeno.carfinder.shared.di.modules;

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
    return providesResultListWebservice(module, gsonProvider.get());
  }

  public static NetworkModule_ProvidesResultListWebserviceFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesResultListWebserviceFactory(module, gsonProvider);
  }

  /**
   * This can be called directly with a module and a Gson. checkNotNullFromProvides turns a null
   * from the module into an exception.
   */
  public static ResultListWebservice providesResultListWebservice(
      NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesResultListWebservice(gson));
  }
}
