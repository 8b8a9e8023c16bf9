/*
 * Inflates or adopts the item_details_preview_gallery layout and keeps its ViewPager2 and
 * page-indicator TextView in final fields, so callers skip repeated id lookups. Both inflate
 * overloads end in bind. bind is also the entry point for a view inflated elsewhere, as when
 * ItemResultsResultitemRecyclerviewBinding binds this layout as a nested section. A missing child
 * makes bind throw a NullPointerException naming its id, and a root that is not a FrameLayout
 * makes the cast throw.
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

public final class ItemDetailsPreviewGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 resultItemImageViewPager;

  @NonNull
  public final TextView resultItemPageIndicator;

  private ItemDetailsPreviewGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 resultItemImageViewPager, @NonNull TextView resultItemPageIndicator) {
    this.rootView = rootView;
    this.resultItemImageViewPager = resultItemImageViewPager;
    this.resultItemPageIndicator = resultItemPageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_details_preview_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsPreviewGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.resultItemImageViewPager;
      ViewPager2 resultItemImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultItemImageViewPager == null) {
        break missingId;
      }

      id = R.id.resultItemPageIndicator;
      TextView resultItemPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (resultItemPageIndicator == null) {
        break missingId;
      }

      return new ItemDetailsPreviewGalleryBinding((FrameLayout) rootView, resultItemImageViewPager,
          resultItemPageIndicator);
    }
    // Reached only through a break; getResourceName turns the numeric id into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
