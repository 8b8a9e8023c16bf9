/*
 * Injects a DetailsTrackingManager into a DetailsSectionCybenoRatingViewHolder. A provider kept
 * from construction is asked for a manager whenever injectMembers runs. The result goes through a
 * public static setter, so tests or manual wiring can set the field without a provider.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsSectionCybenoRatingViewHolder_MembersInjector implements MembersInjector<DetailsSectionCybenoRatingViewHolder> {
  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsSectionCybenoRatingViewHolder_MembersInjector(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  /**
   * Same as the constructor. It returns the instance typed as the MembersInjector interface so
   * callers need not name this class.
   */
  public static MembersInjector<DetailsSectionCybenoRatingViewHolder> create(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsSectionCybenoRatingViewHolder_MembersInjector(detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsSectionCybenoRatingViewHolder instance) {
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectDetailsTrackingManager(
      DetailsSectionCybenoRatingViewHolder instance,
      DetailsTrackingManager detailsTrackingManager) {
    // The plain field assignment means the field cannot be private. Null is stored as given, and
    // repeated injection keeps only the latest manager.
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
