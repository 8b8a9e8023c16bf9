/*
 * Builds DeleteAccountViewModel objects from three providers: tracking manager, delete-account
 * repository and user manager. get() resolves each provider and passes the results to newInstance,
 * which calls the constructor directly, so every get() yields a new view model.
 */
package ch.cybeno.framework.feature.auth.delete_account;

import ch.cybeno.framework.feature.auth.delete_account.repository.DeleteAccountRepository;
import ch.cybeno.framework.managers.CybenoUserManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  /**
   * Providers are stored, not resolved, so dependencies are obtained only when get() runs.
   */
  public DeleteAccountViewModel_Factory(Provider<TrackingManager> trackingManagerProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.deleteAccountRepositoryProvider = deleteAccountRepositoryProvider;
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Providers are resolved left to right in constructor argument order, and each get() resolves
    // all three again.
    return newInstance(trackingManagerProvider.get(), deleteAccountRepositoryProvider.get(), cybenoUserManagerProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<CybenoUserManager> cybenoUserManagerProvider) {
    return new DeleteAccountViewModel_Factory(trackingManagerProvider, deleteAccountRepositoryProvider, cybenoUserManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without providers;
   * the argument order must match the constructor.
   */
  public static DeleteAccountViewModel newInstance(TrackingManager trackingManager,
      DeleteAccountRepository deleteAccountRepository,
      CybenoUserManager cybenoUserManager) {
    return new DeleteAccountViewModel(trackingManager, deleteAccountRepository, cybenoUserManager);
  }
}
