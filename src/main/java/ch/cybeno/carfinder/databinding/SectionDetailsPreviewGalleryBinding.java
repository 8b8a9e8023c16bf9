/*
 * Holds typed references to the gallery section's views: a FrameLayout root, a ViewPager2 and a
 * page-indicator TextView. Both inflate overloads end in bind, which resolves each child once into
 * final fields, so callers read views without repeated lookups. A missing child stops binding with
 * a NullPointerException naming its resource.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.cybeno.carfinder.R;

public final class SectionDetailsPreviewGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 detailImageViewPager;

  @NonNull
  public final TextView detailPageIndicator;

  private SectionDetailsPreviewGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 detailImageViewPager, @NonNull TextView detailPageIndicator) {
    this.rootView = rootView;
    this.detailImageViewPager = detailImageViewPager;
    this.detailPageIndicator = detailPageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_details_preview_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsPreviewGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps in id the last ID tried, so after a break id names the missing view,
    // e.g. the indicator's resource name if only the indicator is absent.
    missingId: {
      id = R.id.detailImageViewPager;
      ViewPager2 detailImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailImageViewPager == null) {
        break missingId;
      }

      id = R.id.detailPageIndicator;
      TextView detailPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailPageIndicator == null) {
        break missingId;
      }

      return new SectionDetailsPreviewGalleryBinding((FrameLayout) rootView, detailImageViewPager,
          detailPageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
