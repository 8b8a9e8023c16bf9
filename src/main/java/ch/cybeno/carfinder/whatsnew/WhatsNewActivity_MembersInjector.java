/*
 * Fills a WhatsNewActivity's tracking-manager field from a provider. injectMembers asks the
 * provider for an instance on each call and hands it to the static setter, which can also be
 * called directly with a ready instance.
 */
package ch.cybeno.carfinder.whatsnew;

import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WhatsNewActivity_MembersInjector implements MembersInjector<WhatsNewActivity> {
  private final Provider<WhatsNewTrackingManager> whatsNewTrackingManagerProvider;

  public WhatsNewActivity_MembersInjector(
      Provider<WhatsNewTrackingManager> whatsNewTrackingManagerProvider) {
    this.whatsNewTrackingManagerProvider = whatsNewTrackingManagerProvider;
  }

  public static MembersInjector<WhatsNewActivity> create(
      Provider<WhatsNewTrackingManager> whatsNewTrackingManagerProvider) {
    return new WhatsNewActivity_MembersInjector(whatsNewTrackingManagerProvider);
  }

  @Override
  public void injectMembers(WhatsNewActivity instance) {
    injectWhatsNewTrackingManager(instance, whatsNewTrackingManagerProvider.get());
  }

  public static void injectWhatsNewTrackingManager(WhatsNewActivity instance,
      WhatsNewTrackingManager whatsNewTrackingManager) {
    // A direct field write, so the field must be visible from this package, and it is set only
    // after the activity has been constructed.
    instance.whatsNewTrackingManager = whatsNewTrackingManager;
  }
}
