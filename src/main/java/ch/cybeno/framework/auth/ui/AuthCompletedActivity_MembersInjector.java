/*
 * Fills in AuthCompletedActivity's channel field with an AuthResponseChannel taken from its
 * Provider. injectMembers resolves the provider and hands the result to the static injectChannel.
 */
package ch.cybeno.framework.auth.ui;

import ch.cybeno.framework.auth.util.AuthResponseChannel;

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
public final class AuthCompletedActivity_MembersInjector implements MembersInjector<AuthCompletedActivity> {
  private final Provider<AuthResponseChannel> channelProvider;

  public AuthCompletedActivity_MembersInjector(Provider<AuthResponseChannel> channelProvider) {
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<AuthCompletedActivity> create(
      Provider<AuthResponseChannel> channelProvider) {
    return new AuthCompletedActivity_MembersInjector(channelProvider);
  }

  @Override
  public void injectMembers(AuthCompletedActivity instance) {
    injectChannel(instance, channelProvider.get());
  }

  // Writes the field directly, so channel must not be private. It is set only when injection runs,
  // and stays unset before that.
  @InjectedFieldSignature("ch.cybeno.framework.auth.ui.AuthCompletedActivity.channel")
  public static void injectChannel(AuthCompletedActivity instance, AuthResponseChannel channel) {
    instance.channel = channel;
  }
}
