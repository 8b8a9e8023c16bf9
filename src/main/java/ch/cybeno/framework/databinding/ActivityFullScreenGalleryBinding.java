/*
 * Binds the full-screen gallery layout: a CoordinatorLayout root with a pager of type
 * HackyProblematicViewGroup and a Toolbar, both required. inflate creates the view tree and hands
 * it to bind. bind looks up the pager first and then the toolbar, and throws an exception naming
 * the first id it cannot find. Callers that already hold the inflated view can call bind directly.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;
import ch.cybeno.framework.gallery.HackyProblematicViewGroup;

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
    // The parent only shapes layout params here; a true attachToParent adds the view manually and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenGalleryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id always holds the view being sought, so after a break it names the missing one; the pager
    // is checked before the toolbar.
    missingId: {
      id = R.id.galleryPager;
      // The generic lookup returns the type of the assignment target, so a view with this id that
      // is not a HackyProblematicViewGroup throws ClassCastException rather than breaking.
      HackyProblematicViewGroup galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.galleryToolbar;
      Toolbar galleryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryToolbar == null) {
        break missingId;
      }

      return new ActivityFullScreenGalleryBinding((CoordinatorLayout) rootView, galleryPager,
          galleryToolbar);
    }
    // For example, a layout without the toolbar yields "Missing required view with ID:
    // <package>:id/galleryToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
