/*
 * Supplies to Dagger the AuthConfig built by a CFAuthModule. get() delegates to the static method,
 * which calls the module's provide method each time and rejects a null result.
 */
package ch.cybeno.carfinder.di;

import ch.cybeno.framework.auth.model.AuthConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CFAuthModule_ProvideAuthConfig$app_liveReleaseFactory implements Factory<AuthConfig> {
  private final CFAuthModule module;

  public CFAuthModule_ProvideAuthConfig$app_liveReleaseFactory(CFAuthModule module) {
    this.module = module;
  }

  @Override
  public AuthConfig get() {
    return provideAuthConfig$app_liveRelease(module);
  }

  public static CFAuthModule_ProvideAuthConfig$app_liveReleaseFactory create(
      CFAuthModule module) {
    return new CFAuthModule_ProvideAuthConfig$app_liveReleaseFactory(module);
  }

  public static AuthConfig provideAuthConfig$app_liveRelease(CFAuthModule instance) {
    // A null from the module makes checkNotNullFromProvides throw here instead of passing the null
    // on to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthConfig$app_liveRelease());
  }
}
