/*
 * Builds AppRaterAlertDialogManager objects for Dagger from one ResultsTrackingManager provider.
 * Each get call pulls a tracking manager from that provider and hands it to newInstance, which
 * calls the constructor. create wraps a given provider in a new factory.
 */
package ch.cybeno.carfinder.shared.managers;

import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRaterAlertDialogManager_Factory implements Factory<AppRaterAlertDialogManager> {
  private final Provider<ResultsTrackingManager> resultsTrackingManagerProvider;

  public AppRaterAlertDialogManager_Factory(
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    this.resultsTrackingManagerProvider = resultsTrackingManagerProvider;
  }

  @Override
  public AppRaterAlertDialogManager get() {
    // A new manager object comes back on every call, and the provider is asked again each time.
    return newInstance(resultsTrackingManagerProvider.get());
  }

  public static AppRaterAlertDialogManager_Factory create(
      Provider<ResultsTrackingManager> resultsTrackingManagerProvider) {
    return new AppRaterAlertDialogManager_Factory(resultsTrackingManagerProvider);
  }

  public static AppRaterAlertDialogManager newInstance(
      ResultsTrackingManager resultsTrackingManager) {
    return new AppRaterAlertDialogManager(resultsTrackingManager);
  }
}
