/*
 * Wires a DetailsTrackingManager into a DetailsSectionPriceHistoryViewHolder. The provider given
 * at construction is held in a final field, read on each injectMembers call, and its result is
 * written into the holder by a static method that can also be called directly with a ready
 * manager.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsSectionPriceHistoryViewHolder_MembersInjector implements MembersInjector<DetailsSectionPriceHistoryViewHolder> {
  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsSectionPriceHistoryViewHolder_MembersInjector(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  public static MembersInjector<DetailsSectionPriceHistoryViewHolder> create(
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsSectionPriceHistoryViewHolder_MembersInjector(detailsTrackingManagerProvider);
  }

  @Override
  public void injectMembers(DetailsSectionPriceHistoryViewHolder instance) {
    // Each call fetches from the provider again. Whether that yields the same manager depends on
    // how the provider is bound.
    injectDetailsTrackingManager(instance, detailsTrackingManagerProvider.get());
  }

  public static void injectDetailsTrackingManager(
      DetailsSectionPriceHistoryViewHolder instance,
      DetailsTrackingManager detailsTrackingManager) {
    // Direct assignment requires the field to be package-visible or wider. A second injection
    // overwrites the first, and null passes through unchecked.
    instance.detailsTrackingManager = detailsTrackingManager;
  }
}
