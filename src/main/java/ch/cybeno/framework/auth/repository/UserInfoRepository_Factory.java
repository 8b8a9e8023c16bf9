/*
 * Dagger Factory that creates a UserInfoRepository from a CybenoUserManager and an OkHttpClient,
 * both taken from providers.
 */
package ch.cybeno.framework.auth.repository;

import ch.cybeno.framework.managers.CybenoUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  private final Provider<CybenoUserManager> cybenoUserManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UserInfoRepository_Factory(Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.cybenoUserManagerProvider = cybenoUserManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserInfoRepository get() {
    // Each call pulls the user manager and HTTP client from their providers and returns a new
    // repository.
    return newInstance(cybenoUserManagerProvider.get(), okHttpClientProvider.get());
  }

  public static UserInfoRepository_Factory create(
      Provider<CybenoUserManager> cybenoUserManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UserInfoRepository_Factory(cybenoUserManagerProvider, okHttpClientProvider);
  }

  public static UserInfoRepository newInstance(CybenoUserManager cybenoUserManager,
      OkHttpClient okHttpClient) {
    // Static form lets other code build the repository directly from existing instances.
    return new UserInfoRepository(cybenoUserManager, okHttpClient);
  }
}
