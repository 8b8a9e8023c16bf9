/*
 * Supplies ResultListWebservice instances to Dagger by calling
 * ApplicationModule.providesResultListWebservice with a Gson resolved from its provider on each
 * get(). A null result is rejected by Preconditions. create wires the factory, and the static
 * method runs the module call with an already resolved Gson.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.webservices.ResultListWebservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesResultListWebserviceFactory implements Factory<ResultListWebservice> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvidesResultListWebserviceFactory(ApplicationModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResultListWebservice get() {
    // The Gson is fetched fresh from its provider on each call, and this class keeps no instance
    // of its own.
    return providesResultListWebservice(module, gsonProvider.get());
  }

  public static ApplicationModule_ProvidesResultListWebserviceFactory create(
      ApplicationModule module, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvidesResultListWebserviceFactory(module, gsonProvider);
  }

  public static ResultListWebservice providesResultListWebservice(ApplicationModule instance,
      Gson gson) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesResultListWebservice(gson));
  }
}
