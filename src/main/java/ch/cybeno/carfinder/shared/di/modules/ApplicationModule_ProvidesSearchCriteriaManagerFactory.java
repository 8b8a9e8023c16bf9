/*
 * Supplies a SearchCriteriaManager straight from ApplicationModule.providesSearchCriteriaManager.
 * It has no dependency besides the module, so get() does no provider lookups. The static
 * providesSearchCriteriaManager lets code without a factory instance make the same call.
 */
package ch.cybeno.carfinder.shared.di.modules;

import ch.cybeno.common.cf.managers.SearchCriteriaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesSearchCriteriaManagerFactory implements Factory<SearchCriteriaManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSearchCriteriaManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SearchCriteriaManager get() {
    // Runs the module method on every call.
    return providesSearchCriteriaManager(module);
  }

  public static ApplicationModule_ProvidesSearchCriteriaManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSearchCriteriaManagerFactory(module);
  }

  public static SearchCriteriaManager providesSearchCriteriaManager(ApplicationModule module) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesSearchCriteriaManager());
  }
}
