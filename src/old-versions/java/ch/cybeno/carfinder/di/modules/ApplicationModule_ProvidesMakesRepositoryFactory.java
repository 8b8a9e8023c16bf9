/*
 * Builds MakesRepository from a MakesManager: get() asks makesManagerProvider for that manager and
 * passes it to ApplicationModule.providesMakesRepository. Because the lookup waits until get(),
 * the MakesManager binding is not touched until a repository is actually requested. A null result
 * from the module is rejected with NullPointerException.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.managers.MakesManager;
import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesMakesRepositoryFactory
  implements Factory<MakesRepository> {
  private final ApplicationModule module;

  private final Provider<MakesManager> makesManagerProvider;

  public ApplicationModule_ProvidesMakesRepositoryFactory(
    ApplicationModule module, Provider<MakesManager> makesManagerProvider) {
    this.module = module;
    this.makesManagerProvider = makesManagerProvider;
  }

  @Override
  public MakesRepository get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesMakesRepository(makesManagerProvider.get()));
  }

  public static ApplicationModule_ProvidesMakesRepositoryFactory create(
    ApplicationModule module, Provider<MakesManager> makesManagerProvider) {
    return new ApplicationModule_ProvidesMakesRepositoryFactory(module, makesManagerProvider);
  }

  /** Proxies {@link ApplicationModule#providesMakesRepository(MakesManager)}. */
  public static MakesRepository providesMakesRepository(
    ApplicationModule instance, MakesManager makesManager) {
    // Serves callers that already have a MakesManager. The provider is bypassed, but the null
    // check still applies.
    return Preconditions.checkNotNullFromProvides(instance.providesMakesRepository(makesManager));
  }
}
