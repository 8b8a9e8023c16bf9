/*
 * Produces a SearchHistoryManager from a SearchHistoryDao through
 * ApplicationModule.providesSearchHistoryRepository. The binding's type is SearchHistoryManager,
 * even though the module method is named providesSearchHistoryRepository. The DAO is taken from
 * searchHistoryDaoProvider only when get() runs, and a null return from the module becomes a
 * NullPointerException.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.storage.SearchHistoryDao;
import ch.cybeno.common.cf.storage.SearchHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchHistoryRepositoryFactory
  implements Factory<SearchHistoryManager> {
  private final ApplicationModule module;

  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  public ApplicationModule_ProvidesSearchHistoryRepositoryFactory(
    ApplicationModule module, Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.module = module;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public SearchHistoryManager get() {
    return Preconditions.checkNotNullFromProvides(
        module.providesSearchHistoryRepository(searchHistoryDaoProvider.get()));
  }

  public static ApplicationModule_ProvidesSearchHistoryRepositoryFactory create(
    ApplicationModule module, Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new ApplicationModule_ProvidesSearchHistoryRepositoryFactory(
        module, searchHistoryDaoProvider);
  }

  /** Proxies {@link ApplicationModule#providesSearchHistoryRepository(SearchHistoryDao)}. */
  public static SearchHistoryManager providesSearchHistoryRepository(
    ApplicationModule instance, SearchHistoryDao searchHistoryDao) {
    // Serves callers that already hold a SearchHistoryDao. It skips the provider but applies the
    // same null check as get().
    return Preconditions.checkNotNullFromProvides(
        instance.providesSearchHistoryRepository(searchHistoryDao));
  }
}
