/*
 * Builds DetailsViewModel objects for Dagger from six injected providers: the details and favorite
 * web services, the user manager, the ad banner manager, the preferences helper and the details
 * tracking manager. The constructor only stores the providers, and nothing is resolved until get
 * is called. get pulls one value from each provider and passes them to newInstance, which calls
 * the DetailsViewModel constructor. create is a static shortcut for the constructor, and
 * newInstance can be called directly with ready dependencies.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager;
import ch.cybeno.common.cf.webservices.DetailsWebservice;
import ch.cybeno.common.cf.webservices.FavoriteWebservice;
import ch.cybeno.framework.helpers.PreferencesHelper;
import ch.cybeno.framework.managers.CybenoAdBannerManager;
import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  /**
   * Providers are kept rather than resolved values, so each get call asks them afresh, and nothing
   * in this factory caches a result.
   */
  private final Provider<DetailsWebservice> detailsWebserviceProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  private final Provider<FavoriteWebservice> favoriteWebserviceProvider;

  private final Provider<CybenoAdBannerManager> cybenoAdBannerManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DetailsTrackingManager> detailsTrackingManagerProvider;

  public DetailsViewModel_Factory(Provider<DetailsWebservice> detailsWebserviceProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> favoriteWebserviceProvider,
      Provider<CybenoAdBannerManager> cybenoAdBannerManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    this.detailsWebserviceProvider = detailsWebserviceProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.favoriteWebserviceProvider = favoriteWebserviceProvider;
    this.cybenoAdBannerManagerProvider = cybenoAdBannerManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.detailsTrackingManagerProvider = detailsTrackingManagerProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order,
    // details web service first and tracking manager last. If one throws, the later ones are not
    // called and no view model is built.
    return newInstance(detailsWebserviceProvider.get(), cybenoUserManagerProvider.get(), favoriteWebserviceProvider.get(), cybenoAdBannerManagerProvider.get(), preferencesHelperProvider.get(), detailsTrackingManagerProvider.get());
  }

  public static DetailsViewModel_Factory create(
      Provider<DetailsWebservice> detailsWebserviceProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<FavoriteWebservice> favoriteWebserviceProvider,
      Provider<CybenoAdBannerManager> cybenoAdBannerManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DetailsTrackingManager> detailsTrackingManagerProvider) {
    return new DetailsViewModel_Factory(detailsWebserviceProvider, cybenoUserManagerProvider, favoriteWebserviceProvider, cybenoAdBannerManagerProvider, preferencesHelperProvider, detailsTrackingManagerProvider);
  }

  /**
   * Argument order matches the DetailsViewModel constructor, which takes the same six types in the
   * same order.
   */
  public static DetailsViewModel newInstance(DetailsWebservice detailsWebservice,
      CybenoUserManager cybenoUserManager, FavoriteWebservice favoriteWebservice,
      CybenoAdBannerManager cybenoAdBannerManager, PreferencesHelper preferencesHelper,
      DetailsTrackingManager detailsTrackingManager) {
    return new DetailsViewModel(detailsWebservice, cybenoUserManager, favoriteWebservice, cybenoAdBannerManager, preferencesHelper, detailsTrackingManager);
  }
}
