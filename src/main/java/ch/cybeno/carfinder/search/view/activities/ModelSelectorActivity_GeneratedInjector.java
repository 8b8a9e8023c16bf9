/*
 * Declares one void method through which a ModelSelectorActivity is handed over for injection.
 */
package ch.cybeno.carfinder.search.view.activities;

public interface ModelSelectorActivity_GeneratedInjector {
  void injectModelSelectorActivity(ModelSelectorActivity modelSelectorActivity);
}
