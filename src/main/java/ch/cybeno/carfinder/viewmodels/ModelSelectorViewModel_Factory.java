/*
 * Builds ModelSelectorViewModel objects for Dagger from a single MakesRepository provider: get
 * pulls a repository and hands it to newInstance, which calls the constructor.
 */
package ch.cybeno.carfinder.viewmodels;

import ch.cybeno.common.cf.managers.MakesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelSelectorViewModel_Factory implements Factory<ModelSelectorViewModel> {
  private final Provider<MakesRepository> makesRepositoryProvider;

  public ModelSelectorViewModel_Factory(Provider<MakesRepository> makesRepositoryProvider) {
    this.makesRepositoryProvider = makesRepositoryProvider;
  }

  @Override
  public ModelSelectorViewModel get() {
    // The provider is asked again on each call, so each view model gets whatever the provider
    // supplies at that moment.
    return newInstance(makesRepositoryProvider.get());
  }

  public static ModelSelectorViewModel_Factory create(
      Provider<MakesRepository> makesRepositoryProvider) {
    return new ModelSelectorViewModel_Factory(makesRepositoryProvider);
  }

  public static ModelSelectorViewModel newInstance(MakesRepository makesRepository) {
    return new ModelSelectorViewModel(makesRepository);
  }
}
