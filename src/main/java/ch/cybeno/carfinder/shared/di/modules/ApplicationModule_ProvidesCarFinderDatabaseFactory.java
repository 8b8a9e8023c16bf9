/*
 * Exposes the CarFinderDatabase to injection by passing the Application from its provider into
 * ApplicationModule.providesCarFinderDatabase. This database type is also the input of
 * ApplicationModule_ProvidesSearchHistoryDaoFactory, so the DAO depends on whatever this factory
 * yields.
 */
package ch.cybeno.carfinder.shared.di.modules;

import android.app.Application;

import ch.cybeno.common.cf.storage.CarFinderDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesCarFinderDatabaseFactory implements Factory<CarFinderDatabase> {
  private final ApplicationModule module;

  private final Provider<Application> contextProvider;

  public ApplicationModule_ProvidesCarFinderDatabaseFactory(ApplicationModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarFinderDatabase get() {
    // The module method runs on every get(). Sharing a single database therefore depends on the
    // component scoping this binding, not on this class.
    return providesCarFinderDatabase(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesCarFinderDatabaseFactory create(ApplicationModule module, Provider<Application> contextProvider) {
    return new ApplicationModule_ProvidesCarFinderDatabaseFactory(module, contextProvider);
  }

  public static CarFinderDatabase providesCarFinderDatabase(ApplicationModule module, Application context) {
    // Rejects a null database with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesCarFinderDatabase(context));
  }
}
