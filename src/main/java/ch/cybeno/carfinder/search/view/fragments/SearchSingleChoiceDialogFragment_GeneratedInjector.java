/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the fragment
 * component injects the dialog fragment's @Inject fields.
 */
package ch.cybeno.carfinder.search.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchSingleChoiceDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchSingleChoiceDialogFragment_GeneratedInjector {
  void injectSearchSingleChoiceDialogFragment(
      SearchSingleChoiceDialogFragment searchSingleChoiceDialogFragment);
}
