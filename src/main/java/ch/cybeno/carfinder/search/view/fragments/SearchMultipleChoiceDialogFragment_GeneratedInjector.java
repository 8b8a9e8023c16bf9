/*
 * Declares the single method through which the fragment receives its injected members.
 */
package ch.cybeno.carfinder.search.view.fragments;

public interface SearchMultipleChoiceDialogFragment_GeneratedInjector {
  void injectSearchMultipleChoiceDialogFragment(SearchMultipleChoiceDialogFragment searchMultipleChoiceDialogFragment);
}
