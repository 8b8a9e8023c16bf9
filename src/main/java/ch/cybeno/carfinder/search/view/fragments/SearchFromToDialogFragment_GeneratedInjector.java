/*
 * Hilt entry point installed in FragmentComponent, declaring the method through which that
 * component injects the @Inject fields of a SearchFromToDialogFragment.
 */
package ch.cybeno.carfinder.search.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFromToDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFromToDialogFragment_GeneratedInjector {
  void injectSearchFromToDialogFragment(SearchFromToDialogFragment searchFromToDialogFragment);
}
