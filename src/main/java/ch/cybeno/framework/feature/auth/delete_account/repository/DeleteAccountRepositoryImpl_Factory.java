/*
 * Supplies DeleteAccountRepositoryImpl instances to Dagger. It holds one provider for each
 * constructor dependency and resolves all four every time get() is called. create() wraps the
 * providers into a factory, and get() passes the resolved values to newInstance(), which builds
 * the repository directly. Nothing is cached here, so each get() call constructs a new repository.
 */
package ch.cybeno.framework.feature.auth.delete_account.repository;

import android.app.Application;
import android.webkit.CookieManager;

import ch.cybeno.framework.feature.auth.delete_account.network.DeleteAccountApi;
import ch.cybeno.framework.helpers.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountRepositoryImpl_Factory implements Factory<DeleteAccountRepositoryImpl> {
  /**
   * The providers are stored unresolved, so a dependency is requested only when get() runs, not
   * when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DeleteAccountApi> deleteAccountApiProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public DeleteAccountRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<DeleteAccountApi> deleteAccountApiProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.deleteAccountApiProvider = deleteAccountApiProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public DeleteAccountRepositoryImpl get() {
    // The arguments must stay in the repository constructor's order: application, API, locale
    // helper, cookie manager. Each provider's get() is called once per invocation.
    return newInstance(applicationProvider.get(), deleteAccountApiProvider.get(), localeHelperProvider.get(), cookieManagerProvider.get());
  }

  public static DeleteAccountRepositoryImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<DeleteAccountApi> deleteAccountApiProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new DeleteAccountRepositoryImpl_Factory(applicationProvider, deleteAccountApiProvider, localeHelperProvider, cookieManagerProvider);
  }

  /**
   * get() calls this, and code that already holds the four dependencies can call it too, bypassing
   * the providers.
   */
  public static DeleteAccountRepositoryImpl newInstance(Application application,
      DeleteAccountApi deleteAccountApi, LocaleHelper localeHelper, CookieManager cookieManager) {
    return new DeleteAccountRepositoryImpl(application, deleteAccountApi, localeHelper, cookieManager);
  }
}
