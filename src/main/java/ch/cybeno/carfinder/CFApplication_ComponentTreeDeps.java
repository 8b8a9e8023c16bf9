/*
 * An empty final class with no fields or methods and no state.
 */
package ch.cybeno.carfinder;

public final class CFApplication_ComponentTreeDeps {
}
