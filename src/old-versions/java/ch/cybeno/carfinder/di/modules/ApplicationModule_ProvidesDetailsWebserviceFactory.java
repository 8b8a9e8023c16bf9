/*
 * Supplies DetailsWebservice instances to Dagger by delegating to
 * ApplicationModule.providesDetailsWebservice. Each get() call resolves a PreferencesHelper and a
 * Gson from their providers and passes them to the module method. Preconditions then rejects a
 * null result. The static create builds the factory from its three dependencies, and the static
 * providesDetailsWebservice lets callers invoke the module method with arguments they have already
 * resolved.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.webservices.DetailsWebservice;
import ch.cybeno.framework.helpers.PreferencesHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesDetailsWebserviceFactory implements Factory<DetailsWebservice> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvidesDetailsWebserviceFactory(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DetailsWebservice get() {
    // Both dependencies are fetched from their providers on every call, and nothing is cached
    // here, so any reuse of instances depends on the providers and the module.
    return providesDetailsWebservice(module, preferencesHelperProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvidesDetailsWebserviceFactory create(ApplicationModule module,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvidesDetailsWebserviceFactory(module, preferencesHelperProvider, gsonProvider);
  }

  public static DetailsWebservice providesDetailsWebservice(ApplicationModule instance,
      PreferencesHelper preferencesHelper, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null webservice.
    return Preconditions.checkNotNullFromProvides(instance.providesDetailsWebservice(preferencesHelper, gson));
  }
}
