/*
 * Gives a DetailsActivity its ViewModelFactory. injectMembers asks the stored provider for one
 * factory and hands it to the static helper. That helper writes it straight into the activity's
 * viewModelFactory field, so a caller that already holds a factory can use the helper alone.
 */
package ch.cybeno.carfinder.activities;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DetailsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // Calls get on every injection, so whether activities share one factory depends on how the
    // provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DetailsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
