/*
 * Wraps the section_details_ad_banner layout, which exposes only its LinearLayout root and no
 * child views. Bind skips child lookups entirely: it rejects a null root and casts whatever it
 * receives to LinearLayout.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class SectionDetailsAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionDetailsAdBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated view, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.section_details_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsAdBannerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that would otherwise touch rootView. A null
    // root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionDetailsAdBannerBinding((LinearLayout) rootView);
  }
}
