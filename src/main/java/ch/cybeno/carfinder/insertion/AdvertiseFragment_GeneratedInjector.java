/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * inject an AdvertiseFragment.
 */
package ch.cybeno.carfinder.insertion;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AdvertiseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AdvertiseFragment_GeneratedInjector {
  void injectAdvertiseFragment(AdvertiseFragment advertiseFragment);
}
