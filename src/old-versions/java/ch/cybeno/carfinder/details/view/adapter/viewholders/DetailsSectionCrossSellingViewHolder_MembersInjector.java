/*
 * Fills the detailsTrackingManager field of a DetailsSectionCrossSellingViewHolder for Dagger. The
 * constructor, or create, keeps a provider. Each injectMembers call takes one manager from it and
 * passes that manager to the static setter, which other code may also call with a manager it
 * already holds.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsSectionCrossSellingViewHolder_MembersInjector implements MembersInjector<DetailsSectionCrossSellingViewHolder> {
  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsSectionCrossSellingViewHolder_MembersInjector(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  public static MembersInjector<DetailsSectionCrossSellingViewHolder> create(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsSectionCrossSellingViewHolder_MembersInjector(detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsSectionCrossSellingViewHolder instance) {
    // The manager is taken from the provider anew on every call, so injecting the same holder
    // twice overwrites the first value.
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectDetailsTrackingManager(
      DetailsSectionCrossSellingViewHolder instance,
      DetailsTrackingManager detailsTrackingManager) {
    // A direct write from another class needs a field that is at least package-visible. The value
    // is stored without any null check.
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
