/*
 * Builds a MakesRepository from a MakesManager, the type that
 * ApplicationModule_ProvidesMakesManagerFactory supplies. get() resolves the manager through its
 * provider and passes it to ApplicationModule.providesMakesRepository. The result is checked for
 * null before it is returned.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.managers.MakesManager;
import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesMakesRepositoryFactory implements Factory<MakesRepository> {
  private final ApplicationModule module;

  private final Provider<MakesManager> makesManagerProvider;

  public ApplicationModule_ProvidesMakesRepositoryFactory(ApplicationModule module,
      Provider<MakesManager> makesManagerProvider) {
    this.module = module;
    this.makesManagerProvider = makesManagerProvider;
  }

  @Override
  public MakesRepository get() {
    // The manager is fetched first, so a failure while building it surfaces from this get() before
    // the repository method runs.
    return providesMakesRepository(module, makesManagerProvider.get());
  }

  public static ApplicationModule_ProvidesMakesRepositoryFactory create(ApplicationModule module, Provider<MakesManager> makesManagerProvider) {
    return new ApplicationModule_ProvidesMakesRepositoryFactory(module, makesManagerProvider);
  }

  public static MakesRepository providesMakesRepository(ApplicationModule module, MakesManager makesManager) {
    // Turns a null repository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesMakesRepository(makesManager));
  }
}
