/*
 * Fills the two injectable fields of a DetailsActivity. injectMembers fetches a ViewModelFactory
 * and a DetailsTrackingManager from the providers held since construction, and writes each one
 * through a static setter. The setters assign the activity's fields directly, so those fields must
 * stay visible to this package.
 */
package ch.cybeno.carfinder.details.view;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;
import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsActivity_MembersInjector(viewModelFactoryProvider,
        detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // The factory is set before the tracking manager. Each provider is asked again on every
    // injectMembers call, so injecting the same activity twice may replace both fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectViewModelFactory(DetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDetailsTrackingManager(DetailsActivity instance,
      DetailsTrackingManager detailsTrackingManager) {
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
