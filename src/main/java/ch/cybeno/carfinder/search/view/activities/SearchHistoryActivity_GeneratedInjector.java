/*
 * Declares one void method through which a SearchHistoryActivity is handed over for injection.
 */
package ch.cybeno.carfinder.search.view.activities;

public interface SearchHistoryActivity_GeneratedInjector {
  void injectSearchHistoryActivity(SearchHistoryActivity searchHistoryActivity);
}
