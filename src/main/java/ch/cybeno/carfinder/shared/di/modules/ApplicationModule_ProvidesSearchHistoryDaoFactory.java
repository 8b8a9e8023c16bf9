/*
 * Gets a SearchHistoryDao out of a CarFinderDatabase, the type that
 * ApplicationModule_ProvidesCarFinderDatabaseFactory supplies. The database comes from its
 * provider and is passed to ApplicationModule.providesSearchHistoryDao. The resulting DAO is the
 * input of ApplicationModule_ProvidesSearchHistoryRepositoryFactory.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.storage.CarFinderDatabase;
import ch.cybeno.common.cf.storage.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final ApplicationModule module;

  private final Provider<CarFinderDatabase> databaseProvider;

  public ApplicationModule_ProvidesSearchHistoryDaoFactory(ApplicationModule module,
      Provider<CarFinderDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    // The database provider is queried before the module method, so any exception raised while
    // building the database comes out of this call.
    return providesSearchHistoryDao(module, databaseProvider.get());
  }

  public static ApplicationModule_ProvidesSearchHistoryDaoFactory create(ApplicationModule module, Provider<CarFinderDatabase> databaseProvider) {
    return new ApplicationModule_ProvidesSearchHistoryDaoFactory(module, databaseProvider);
  }

  public static SearchHistoryDao providesSearchHistoryDao(ApplicationModule module, CarFinderDatabase database) {
    // A null DAO raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesSearchHistoryDao(database));
  }
}
