/*
 * Dagger Factory that supplies the auth CoroutineScope from AuthModule.provideAuthScope. get and
 * the static provideAuthScope take the same path, and checkNotNullFromProvides throws if the
 * module returns null.
 */
package ch.cybeno.framework.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AuthModule_ProvideAuthScopeFactory implements Factory<CoroutineScope> {
  private final AuthModule module;

  public AuthModule_ProvideAuthScopeFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideAuthScope(module);
  }

  public static AuthModule_ProvideAuthScopeFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthScopeFactory(module);
  }

  public static CoroutineScope provideAuthScope(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthScope());
  }
}
