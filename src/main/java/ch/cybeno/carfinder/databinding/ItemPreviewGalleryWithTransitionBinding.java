/*
 * Same shape as ItemPreviewGalleryBinding, but for item_preview_gallery_with_transition: the root
 * is one ImageView, and the binding only holds and returns it.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class ItemPreviewGalleryWithTransitionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemPreviewGalleryWithTransitionBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewGalleryWithTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewGalleryWithTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_gallery_with_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewGalleryWithTransitionBinding bind(@NonNull View rootView) {
    // The null test is explicit because @NonNull is only an annotation, and a null cast would
    // otherwise pass silently into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here. The only failure beyond null is a ClassCastException when the
    // root is not an ImageView.
    return new ItemPreviewGalleryWithTransitionBinding((ImageView) rootView);
  }
}
