/*
 * Declares one void method through which a ResultsActivity is handed over for injection.
 */
package ch.cybeno.carfinder.results.view;

public interface ResultsActivity_GeneratedInjector {
  void injectResultsActivity(ResultsActivity resultsActivity);
}
