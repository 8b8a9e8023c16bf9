/*
 * Gives a ModelSelectorActivity its ViewModelFactory. injectMembers pulls a factory from the
 * provider stored at construction and routes it through the static helper. The helper only assigns
 * the activity's viewModelFactory field, so callers holding a factory can use it directly.
 */
package ch.cybeno.carfinder.activities;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModelSelectorActivity_MembersInjector implements MembersInjector<ModelSelectorActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ModelSelectorActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ModelSelectorActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ModelSelectorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ModelSelectorActivity instance) {
    // get runs per injection, so whether the same factory comes back depends on the provider's
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ModelSelectorActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
