/*
 * Declares one void method through which a MakeSelectorActivity is handed over for injection.
 */
package ch.cybeno.carfinder.search.view.activities;

public interface MakeSelectorActivity_GeneratedInjector {
  void injectMakeSelectorActivity(MakeSelectorActivity makeSelectorActivity);
}
