/*
 * Declares the hook through which Hilt injects a MoreFragment's fields.
 */
package ch.cybeno.carfinder.more.view;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
