/*
 * Supplies DetailsWebservice by handing a PreferencesHelper and a Gson to
 * NetworkModule.providesDetailsWebservice. Both dependencies are pulled from their providers
 * inside get(), preferences first and Gson second because Java evaluates arguments from left to
 * right, so neither is resolved when the factory is built. A null return from the module is
 * rejected with NullPointerException.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.webservices.DetailsWebservice;
import ch.cybeno.framework.helpers.PreferencesHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDetailsWebserviceFactory
  implements Factory<DetailsWebservice> {
  private final NetworkModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesDetailsWebserviceFactory(
    NetworkModule module,
    Provider<PreferencesHelper> preferencesHelperProvider,
    Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DetailsWebservice get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesDetailsWebservice(preferencesHelperProvider.get(), gsonProvider.get()));
  }

  public static NetworkModule_ProvidesDetailsWebserviceFactory create(
    NetworkModule module,
    Provider<PreferencesHelper> preferencesHelperProvider,
    Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesDetailsWebserviceFactory(
        module, preferencesHelperProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#providesDetailsWebservice(PreferencesHelper, Gson)}. */
  public static DetailsWebservice providesDetailsWebservice(
    NetworkModule instance, PreferencesHelper preferencesHelper, Gson gson) {
    // Serves callers that already hold both values. The providers are skipped but the same null
    // check runs, so a null webservice never reaches the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providesDetailsWebservice(preferencesHelper, gson));
  }
}
