/*
 * Sets the tracking manager on a DetailsSectionDescriptionViewHolder for Dagger. Construction
 * stores the provider. injectMembers then fetches one manager from it per call and hands the
 * holder and manager to a static helper that does the only real work, a single field write.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsSectionDescriptionViewHolder_MembersInjector implements MembersInjector<DetailsSectionDescriptionViewHolder> {
  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsSectionDescriptionViewHolder_MembersInjector(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  public static MembersInjector<DetailsSectionDescriptionViewHolder> create(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsSectionDescriptionViewHolder_MembersInjector(detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsSectionDescriptionViewHolder instance) {
    // The get() argument is evaluated first, so the provider is consulted even if the instance is
    // null and the write then fails.
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectDetailsTrackingManager(
      DetailsSectionDescriptionViewHolder instance,
      DetailsTrackingManager detailsTrackingManager) {
    // No null check is made on either argument. Reaching the field from here requires it to be
    // non-private.
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
