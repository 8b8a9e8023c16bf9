/*
 * Binds the activity_full_screen_gallery layout: a CoordinatorLayout root holding a
 * HackyProblematicViewGroup and a Toolbar. inflate creates the view tree, adds the root to a
 * parent only when attachToParent is true, and passes it to bind. bind looks up both children by
 * id and returns a binding only when both are present. Otherwise bind throws a
 * NullPointerException with the resource name of the first missing id.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.helper.HackyProblematicViewGroup;

public final class ActivityFullScreenGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HackyProblematicViewGroup galleryPager;

  @NonNull
  public final Toolbar galleryToolbar;

  private ActivityFullScreenGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HackyProblematicViewGroup galleryPager, @NonNull Toolbar galleryToolbar) {
    this.rootView = rootView;
    this.galleryPager = galleryPager;
    this.galleryToolbar = galleryToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. The pager is
    // checked before the toolbar.
    missingId: {
      id = R.id.galleryPager;
      HackyProblematicViewGroup galleryPager = rootView.findViewById(id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.galleryToolbar;
      Toolbar galleryToolbar = rootView.findViewById(id);
      if (galleryToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException once
      // both children have been found.
      return new ActivityFullScreenGalleryBinding((CoordinatorLayout) rootView, galleryPager,
          galleryToolbar);
    }
    // The resource name has the package:id/entry form, so a missing toolbar gives a message ending
    // in id/galleryToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
