/*
 * Declares the hook through which the generated component injects a WhatsNewActivity's members.
 */
package ch.cybeno.carfinder.whatsnew;

public interface WhatsNewActivity_GeneratedInjector {
  void injectWhatsNewActivity(WhatsNewActivity whatsNewActivity);
}
