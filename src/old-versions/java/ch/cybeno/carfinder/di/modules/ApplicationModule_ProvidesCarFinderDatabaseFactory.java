/*
 * Creates the CarFinderDatabase by passing a Context, a MakesRepository and a
 * SearchCriteriaManager to ApplicationModule.providesCarFinderDatabase. The constructor only
 * stores the three providers. get() pulls one value from each, in that argument order, and hands
 * them to the module, so a failure in any upstream provider surfaces from this get(). The static
 * providesCarFinderDatabase lets callers that already hold the three values skip the providers
 * while keeping the same null check.
 */
package ch.cybeno.carfinder.di.modules;

import android.content.Context;

import ch.cybeno.common.cf.managers.MakesRepository;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.storage.CarFinderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesCarFinderDatabaseFactory
  implements Factory<CarFinderDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MakesRepository> makesRepositoryProvider;

  private final Provider<SearchCriteriaManager> searchCriteriaManagerProvider;

  public ApplicationModule_ProvidesCarFinderDatabaseFactory(
    ApplicationModule module,
    Provider<Context> contextProvider,
    Provider<MakesRepository> makesRepositoryProvider,
    Provider<SearchCriteriaManager> searchCriteriaManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.makesRepositoryProvider = makesRepositoryProvider;
    this.searchCriteriaManagerProvider = searchCriteriaManagerProvider;
  }

  @Override
  public CarFinderDatabase get() {
    // Each call resolves all three dependencies again and calls the module again, because this
    // class keeps no built database between calls. A null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providesCarFinderDatabase(
            contextProvider.get(),
            makesRepositoryProvider.get(),
            searchCriteriaManagerProvider.get()));
  }

  public static ApplicationModule_ProvidesCarFinderDatabaseFactory create(
    ApplicationModule module,
    Provider<Context> contextProvider,
    Provider<MakesRepository> makesRepositoryProvider,
    Provider<SearchCriteriaManager> searchCriteriaManagerProvider) {
    return new ApplicationModule_ProvidesCarFinderDatabaseFactory(
        module, contextProvider, makesRepositoryProvider, searchCriteriaManagerProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesCarFinderDatabase(Context, MakesRepository, SearchCriteriaManager)}.
   */
  public static CarFinderDatabase providesCarFinderDatabase(
    ApplicationModule instance,
    Context context,
    MakesRepository makesRepository,
    SearchCriteriaManager searchCriteriaManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesCarFinderDatabase(context, makesRepository, searchCriteriaManager));
  }
}
