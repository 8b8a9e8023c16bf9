/*
 * Declares one method that a component implements to inject a CFApplication instance.
 */
package ch.cybeno.carfinder;

public interface CFApplication_GeneratedInjector {
  void injectCFApplication(CFApplication cFApplication);
}
