package ch.cybeno.framework.feature.auth.delete_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string from the key module; if the two differ, the view model
     * cannot be looked up.
     */
    @Binds
    @IntoMap
    @StringKey("ch.cybeno.framework.feature.auth.delete_account.DeleteAccountViewModel")
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the view model's class name in the key set; keep it identical to the map key
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ch.cybeno.framework.feature.auth.delete_account.DeleteAccountViewModel";
    }
  }
}
