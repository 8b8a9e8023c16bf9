/*
 * Gives a DetailsAdapter its DetailsTrackingManager through Dagger's MembersInjector contract.
 * Each injectMembers call asks the stored provider for a manager and writes it straight into the
 * adapter's field.
 */
package ch.cybeno.carfinder.details.view.adapter;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsAdapter_MembersInjector implements MembersInjector<DetailsAdapter> {
  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsAdapter_MembersInjector(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  public static MembersInjector<DetailsAdapter> create(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsAdapter_MembersInjector(detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsAdapter instance) {
    // The provider is queried before the field is written, so a null instance fails only after
    // get() has already run.
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectDetailsTrackingManager(DetailsAdapter instance,
      DetailsTrackingManager detailsTrackingManager) {
    // The field is assigned directly from this class, so it cannot be private. No null check is
    // made, and a later call replaces the earlier value.
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
