/*
 * Obtains a SearchHistoryDao by fetching a CarFinderDatabase from databaseProvider and passing it
 * to ApplicationModule.providesSearchHistoryDao. The database is resolved inside get(), so
 * constructing this factory does not build a database; only requesting a DAO does, through
 * whatever the database provider returns.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.storage.CarFinderDatabase;
import ch.cybeno.common.cf.storage.SearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSearchHistoryDaoFactory
  implements Factory<SearchHistoryDao> {
  private final ApplicationModule module;

  private final Provider<CarFinderDatabase> databaseProvider;

  public ApplicationModule_ProvidesSearchHistoryDaoFactory(
    ApplicationModule module, Provider<CarFinderDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    // If the module returns null for the given database, a NullPointerException is thrown here
    // instead of null being injected.
    return Preconditions.checkNotNullFromProvides(
        module.providesSearchHistoryDao(databaseProvider.get()));
  }

  public static ApplicationModule_ProvidesSearchHistoryDaoFactory create(
    ApplicationModule module, Provider<CarFinderDatabase> databaseProvider) {
    return new ApplicationModule_ProvidesSearchHistoryDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link ApplicationModule#providesSearchHistoryDao(CarFinderDatabase)}. */
  public static SearchHistoryDao providesSearchHistoryDao(
    ApplicationModule instance, CarFinderDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesSearchHistoryDao(database));
  }
}
