/*
 * Fills in AuthMigrationAlertActivity's logInUseCase field with a LogInUseCase taken from its
 * Provider. injectMembers resolves the provider once per call and passes the result to the static
 * injectLogInUseCase.
 */
package ch.cybeno.framework.auth.ui;

import ch.cybeno.framework.auth.usecase.LogInUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthMigrationAlertActivity_MembersInjector implements MembersInjector<AuthMigrationAlertActivity> {
  private final Provider<LogInUseCase> logInUseCaseProvider;

  public AuthMigrationAlertActivity_MembersInjector(Provider<LogInUseCase> logInUseCaseProvider) {
    this.logInUseCaseProvider = logInUseCaseProvider;
  }

  public static MembersInjector<AuthMigrationAlertActivity> create(
      Provider<LogInUseCase> logInUseCaseProvider) {
    return new AuthMigrationAlertActivity_MembersInjector(logInUseCaseProvider);
  }

  @Override
  public void injectMembers(AuthMigrationAlertActivity instance) {
    injectLogInUseCase(instance, logInUseCaseProvider.get());
  }

  // Plain field assignment, so logInUseCase must be non-private. It holds a value only after
  // injection, and each injection replaces the previous use case.
  @InjectedFieldSignature("ch.cybeno.framework.auth.ui.AuthMigrationAlertActivity.logInUseCase")
  public static void injectLogInUseCase(AuthMigrationAlertActivity instance,
      LogInUseCase logInUseCase) {
    instance.logInUseCase = logInUseCase;
  }
}
