/*
 * Creates the DeleteAccountApi from a Retrofit instance by calling DeleteAccountModule's companion
 * method. get() takes a Retrofit from the provider each time and hands it to the static method,
 * which throws if the companion returns null.
 */
package ch.cybeno.framework.feature.auth.delete_account.di;

import ch.cybeno.framework.feature.auth.delete_account.network.DeleteAccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeleteAccountModule_Companion_ProvideDeleteAccountApi$CybenoFramework_Android_liveReleaseFactory implements Factory<DeleteAccountApi> {
  /**
   * Kept as a provider so Retrofit is resolved only when get() runs, not when this factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DeleteAccountModule_Companion_ProvideDeleteAccountApi$CybenoFramework_Android_liveReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountApi get() {
    return provideDeleteAccountApi$CybenoFramework_Android_liveRelease(retrofitProvider.get());
  }

  /**
   * Returns a new factory wrapping the given provider on every call.
   */
  public static DeleteAccountModule_Companion_ProvideDeleteAccountApi$CybenoFramework_Android_liveReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountModule_Companion_ProvideDeleteAccountApi$CybenoFramework_Android_liveReleaseFactory(retrofitProvider);
  }

  public static DeleteAccountApi provideDeleteAccountApi$CybenoFramework_Android_liveRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DeleteAccountModule.Companion.provideDeleteAccountApi$CybenoFramework_Android_liveRelease(retrofit));
  }
}
