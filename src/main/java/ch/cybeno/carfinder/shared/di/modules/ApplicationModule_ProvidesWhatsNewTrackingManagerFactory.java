/*
 * Supplies a WhatsNewTrackingManager for injection. Each get() asks the TrackingManager provider
 * for a value and passes it to the module's providesWhatsNewTrackingManager, which builds the
 * result. Nothing is cached here, so every get() repeats both the provider lookup and the module
 * call.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingManager;
import ch.cybeno.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesWhatsNewTrackingManagerFactory
    implements Factory<WhatsNewTrackingManager> {
  private final ApplicationModule module;

  private final Provider<TrackingManager> managerProvider;

  public ApplicationModule_ProvidesWhatsNewTrackingManagerFactory(
      ApplicationModule module, Provider<TrackingManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public WhatsNewTrackingManager get() {
    return providesWhatsNewTrackingManager(module, managerProvider.get());
  }

  public static ApplicationModule_ProvidesWhatsNewTrackingManagerFactory create(
      ApplicationModule module, Provider<TrackingManager> managerProvider) {
    return new ApplicationModule_ProvidesWhatsNewTrackingManagerFactory(module, managerProvider);
  }

  /**
   * This can be called without a factory instance. If the module returns null,
   * checkNotNullFromProvides throws instead of handing null to an injection site.
   */
  public static WhatsNewTrackingManager providesWhatsNewTrackingManager(
      ApplicationModule instance, TrackingManager manager) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesWhatsNewTrackingManager(manager));
  }
}
