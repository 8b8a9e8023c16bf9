/*
 * Sets the viewModelFactory field of a MakeSelectorActivity from a Dagger provider. injectMembers
 * fetches a ViewModelFactory and passes it to the static injectViewModelFactory, which assigns the
 * field directly, so that field must not be private.
 */
package ch.cybeno.carfinder.search.view.activities;

import ch.cybeno.carfinder.shared.di.modules.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MakeSelectorActivity_MembersInjector implements MembersInjector<MakeSelectorActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MakeSelectorActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MakeSelectorActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MakeSelectorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MakeSelectorActivity instance) {
    // Each injection calls get again, so whether activities share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MakeSelectorActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
