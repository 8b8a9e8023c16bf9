/*
 * Fills the one injectable field of an AdvertiseFragment. injectMembers takes an
 * InsertionTrackingManager from the stored provider and assigns it through the static setter,
 * which writes the fragment's field directly.
 */
package ch.cybeno.carfinder.insertion;

import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertiseFragment_MembersInjector implements MembersInjector<AdvertiseFragment> {
  private final Provider<InsertionTrackingManager> insertionTrackingManagerProvider;

  public AdvertiseFragment_MembersInjector(
      Provider<InsertionTrackingManager> insertionTrackingManagerProvider) {
    this.insertionTrackingManagerProvider = insertionTrackingManagerProvider;
  }

  public static MembersInjector<AdvertiseFragment> create(
      Provider<InsertionTrackingManager> insertionTrackingManagerProvider) {
    return new AdvertiseFragment_MembersInjector(insertionTrackingManagerProvider);
  }

  @Override
  public void injectMembers(AdvertiseFragment instance) {
    // The provider is queried on every call, so a repeated injection may replace the existing
    // manager.
    injectInsertionTrackingManager(instance, insertionTrackingManagerProvider.get());
  }

  public static void injectInsertionTrackingManager(AdvertiseFragment instance,
      InsertionTrackingManager insertionTrackingManager) {
    instance.insertionTrackingManager = insertionTrackingManager;
  }
}
