/*
 * Fills the three injected fields of a ResultsActivity from Dagger providers. The constructor, or
 * the static create, stores one Provider per dependency. injectMembers then calls get on each
 * provider and hands the value to a static setter that writes straight into the activity's field.
 * The static setters can also be called on their own with values already at hand, which bypasses
 * the providers.
 */
package ch.cybeno.carfinder.results.view;

import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;
import ch.cybeno.common.cf.managers.AppRater;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResultsActivity_MembersInjector implements MembersInjector<ResultsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<ResultsTrackingManager> resultsTrackingManagerProvider;

  public ResultsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppRater> appRaterProvider,
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appRaterProvider = appRaterProvider;
    this.resultsTrackingManagerProvider = resultsTrackingManagerProvider;
  }

  public static MembersInjector<ResultsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AppRater> appRaterProvider,
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    return new ResultsActivity_MembersInjector(viewModelFactoryProvider, appRaterProvider, resultsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(ResultsActivity instance) {
    // Each injection asks every provider afresh, so whether the activity shares an object depends
    // on that provider's scope; if a get throws, the fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppRater(instance, appRaterProvider.get());
    injectResultsTrackingManager(instance, resultsTrackingManagerProvider.get());
  }

  public static void injectViewModelFactory(ResultsActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly from this class, so it must not be private and must stay
    // visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppRater(ResultsActivity instance, AppRater appRater) {
    instance.appRater = appRater;
  }

  public static void injectResultsTrackingManager(ResultsActivity instance,
      ResultsTrackingManager resultsTrackingManager) {
    instance.resultsTrackingManager = resultsTrackingManager;
  }
}
