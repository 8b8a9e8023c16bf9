/*
 * Sets MoreFragment's three package-visible injected fields from Dagger providers. injectMembers
 * pulls one value from each provider in a fixed order, starting with the tracking manager, and
 * assigns it. Each static inject method does a single assignment and can also be called on its
 * own.
 */
package ch.cybeno.carfinder.more.view;

import ch.cybeno.carfinder.more.tracking.MoreTrackingManager;
import ch.cybeno.framework.auth.usecase.LogInUseCase;
import ch.cybeno.framework.auth.usecase.LogOutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MoreTrackingManager> moreTrackingManagerProvider;

  private final Provider<LogInUseCase> logInUseCaseProvider;

  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  public MoreFragment_MembersInjector(Provider<MoreTrackingManager> moreTrackingManagerProvider,
      Provider<LogInUseCase> logInUseCaseProvider, Provider<LogOutUseCase> logOutUseCaseProvider) {
    this.moreTrackingManagerProvider = moreTrackingManagerProvider;
    this.logInUseCaseProvider = logInUseCaseProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<MoreTrackingManager> moreTrackingManagerProvider,
      Provider<LogInUseCase> logInUseCaseProvider, Provider<LogOutUseCase> logOutUseCaseProvider) {
    return new MoreFragment_MembersInjector(moreTrackingManagerProvider, logInUseCaseProvider, logOutUseCaseProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Each provider is asked on every call, so two fragments receive whatever each provider
    // returns each time, whether that is a shared or a fresh object.
    injectMoreTrackingManager(instance, moreTrackingManagerProvider.get());
    injectLogInUseCase(instance, logInUseCaseProvider.get());
    injectLogOutUseCase(instance, logOutUseCaseProvider.get());
  }

  public static void injectMoreTrackingManager(MoreFragment instance,
      MoreTrackingManager moreTrackingManager) {
    // Direct assignment works because the field is package-private and this class lives in the
    // fragment's package.
    instance.moreTrackingManager = moreTrackingManager;
  }

  public static void injectLogInUseCase(MoreFragment instance, LogInUseCase logInUseCase) {
    instance.logInUseCase = logInUseCase;
  }

  public static void injectLogOutUseCase(MoreFragment instance, LogOutUseCase logOutUseCase) {
    instance.logOutUseCase = logOutUseCase;
  }
}
