/*
 * Binds the item_full_screen_gallery layout, which is a single PhotoView root. The binding carries
 * no child fields, and getRoot returns the PhotoView itself; inflate creates it and passes it to
 * bind.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ItemFullScreenGalleryBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  private ItemFullScreenGalleryBinding(@NonNull PhotoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the view gets parent-derived layout params but is
    // added only by the explicit addView below.
    View root = inflater.inflate(R.layout.item_full_screen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenGalleryBinding bind(@NonNull View rootView) {
    // bind checks for null first and then casts. A root that is not a PhotoView throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFullScreenGalleryBinding((PhotoView) rootView);
  }
}
