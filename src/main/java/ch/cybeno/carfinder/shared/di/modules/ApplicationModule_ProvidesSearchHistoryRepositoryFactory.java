/*
 * Binds SearchHistoryManager, which ApplicationModule.providesSearchHistoryRepository produces
 * from a SearchHistoryDao read through its provider. The class and method names say repository,
 * but the type they return is SearchHistoryManager. The full path runs from the Application to
 * CarFinderDatabase, then SearchHistoryDao, then this manager.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.storage.SearchHistoryDao;
import ch.cybeno.common.cf.storage.SearchHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchHistoryRepositoryFactory implements Factory<SearchHistoryManager> {
  private final ApplicationModule module;

  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  public ApplicationModule_ProvidesSearchHistoryRepositoryFactory(ApplicationModule module,
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.module = module;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public SearchHistoryManager get() {
    // Each get() makes one DAO lookup and one module call, and nothing is cached.
    return providesSearchHistoryRepository(module, searchHistoryDaoProvider.get());
  }

  public static ApplicationModule_ProvidesSearchHistoryRepositoryFactory create(ApplicationModule module, Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new ApplicationModule_ProvidesSearchHistoryRepositoryFactory(module, searchHistoryDaoProvider);
  }

  public static SearchHistoryManager providesSearchHistoryRepository(ApplicationModule module, SearchHistoryDao searchHistoryDao) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesSearchHistoryRepository(searchHistoryDao));
  }
}
