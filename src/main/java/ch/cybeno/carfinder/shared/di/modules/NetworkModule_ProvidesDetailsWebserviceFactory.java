/*
 * Produces a DetailsWebservice for injection from two dependencies. On each get() it pulls a
 * PreferencesHelper and a Gson from their providers, in that order, and passes both to the network
 * module's providesDetailsWebservice. The module does the construction; this class only wires in
 * the dependencies and adds the null check.
 */
package ch.cybeno.carfinder.shared.di.modules;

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

  /**
   * The module and both providers are kept for the factory's lifetime. The providers are not
   * consulted until get() runs.
   */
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
    return providesDetailsWebservice(module, preferencesHelperProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesDetailsWebserviceFactory create(
      NetworkModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesDetailsWebserviceFactory(
        module, preferencesHelperProvider, gsonProvider);
  }

  /**
   * This is also usable without a factory. A null result from the module raises an exception here
   * instead of being returned.
   */
  public static DetailsWebservice providesDetailsWebservice(
      NetworkModule instance, PreferencesHelper preferencesHelper, Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesDetailsWebservice(preferencesHelper, gson));
  }
}
