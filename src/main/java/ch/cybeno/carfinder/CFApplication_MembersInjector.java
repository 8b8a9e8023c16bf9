/*
 * Fills three fields of a CFApplication instance: the database, the app rater and the tracking
 * manager. It holds one Provider per field, and injectMembers pulls a value from each provider and
 * writes it through the matching static setter. The static setters can also be called alone with
 * values that are already resolved.
 */
package ch.cybeno.carfinder;

import ch.cybeno.common.cf.managers.AppRater;
import ch.cybeno.common.cf.storage.CarFinderDatabase;
import ch.cybeno.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CFApplication_MembersInjector implements MembersInjector<CFApplication> {
  // Supplies the value for CFApplication.carFinderDatabase. The other two providers work the same
  // way for their own fields.
  private final Provider<CarFinderDatabase> carFinderDatabaseProvider;

  private final Provider<AppRater> appRaterProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public CFApplication_MembersInjector(Provider<CarFinderDatabase> carFinderDatabaseProvider,
      Provider<AppRater> appRaterProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.carFinderDatabaseProvider = carFinderDatabaseProvider;
    this.appRaterProvider = appRaterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  // A factory equivalent to the constructor, returning the result under the MembersInjector
  // interface.
  public static MembersInjector<CFApplication> create(
      Provider<CarFinderDatabase> carFinderDatabaseProvider, Provider<AppRater> appRaterProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CFApplication_MembersInjector(carFinderDatabaseProvider, appRaterProvider, trackingManagerProvider);
  }

  // Calls get() on each provider once per call, in this order: database, app rater, tracking
  // manager. Whether repeated calls return the same object depends on the binding behind each
  // provider.
  @Override
  public void injectMembers(CFApplication instance) {
    injectCarFinderDatabase(instance, carFinderDatabaseProvider.get());
    injectAppRater(instance, appRaterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // Assigns the field directly without a null check. This works only because the field is visible
  // from this class in the same package.
  public static void injectCarFinderDatabase(CFApplication instance,
      CarFinderDatabase carFinderDatabase) {
    instance.carFinderDatabase = carFinderDatabase;
  }

  public static void injectAppRater(CFApplication instance, AppRater appRater) {
    instance.appRater = appRater;
  }

  public static void injectTrackingManager(CFApplication instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
