/*
 * Supplies SearchCriteriaManager from ApplicationModule.providesSearchCriteriaManager, with no
 * further dependencies. get() and the static method follow the same path, so both apply the same
 * null check.
 */
package ch.cybeno.carfinder.di.modules;

import ch.cybeno.common.cf.managers.SearchCriteriaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesSearchCriteriaManagerFactory
  implements Factory<SearchCriteriaManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSearchCriteriaManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SearchCriteriaManager get() {
    return providesSearchCriteriaManager(module);
  }

  public static ApplicationModule_ProvidesSearchCriteriaManagerFactory create(
    ApplicationModule module) {
    return new ApplicationModule_ProvidesSearchCriteriaManagerFactory(module);
  }

  public static SearchCriteriaManager providesSearchCriteriaManager(ApplicationModule instance) {
    // Throws NullPointerException when the module returns null; otherwise the module's object is
    // returned as is. A new call to the module is made for every request.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchCriteriaManager());
  }
}
