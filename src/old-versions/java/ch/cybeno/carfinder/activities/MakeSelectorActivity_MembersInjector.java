/*
 * Gives a MakeSelectorActivity its ViewModelFactory. injectMembers takes one factory from the
 * provider held since construction and passes it to the static helper. That helper alone assigns
 * the activity's viewModelFactory field and can be called directly with a factory already in hand.
 */
package ch.cybeno.carfinder.activities;

import ch.cybeno.carfinder.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeSelectorActivity_MembersInjector implements MembersInjector<MakeSelectorActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MakeSelectorActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MakeSelectorActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MakeSelectorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MakeSelectorActivity instance) {
    // A new get call on each injection, so sharing between activities is decided by the provider's
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MakeSelectorActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
