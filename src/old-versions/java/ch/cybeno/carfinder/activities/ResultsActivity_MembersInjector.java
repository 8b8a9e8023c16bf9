/*
 * Gives a ResultsActivity its two dependencies, a ViewModelFactory and an AppRater, each from its
 * own provider fixed at construction. injectMembers sets the factory first and the rater second.
 * Each goes through a static helper that only assigns the matching field, and either helper can be
 * called on its own.
 */
package ch.cybeno.carfinder.activities;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;
import ch.cybeno.common.cf.managers.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsActivity_MembersInjector implements MembersInjector<ResultsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppRater> appRaterProvider;

  public ResultsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppRater> appRaterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appRaterProvider = appRaterProvider;
  }

  public static MembersInjector<ResultsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AppRater> appRaterProvider) {
    return new ResultsActivity_MembersInjector(viewModelFactoryProvider, appRaterProvider);
  }

  @Override
  public void injectMembers(ResultsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The two assignments do not depend on each other; if a provider's get throws, the fields set
    // after it stay unassigned.
    injectAppRater(instance, appRaterProvider.get());
  }

  public static void injectViewModelFactory(ResultsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppRater(ResultsActivity instance, AppRater appRater) {
    instance.appRater = appRater;
  }
}
