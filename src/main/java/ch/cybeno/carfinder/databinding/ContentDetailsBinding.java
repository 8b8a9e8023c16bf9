/*
 * Binds the details content: bind finds the app bar, collapsing toolbar, contact button layout,
 * content list, preview section and toolbar in that order. It wraps the contact button and preview
 * section views in their own bindings. ActivityDetailsBinding.bind calls it with the view found
 * under the id content, and inflate can also create the tree standalone. Lookups stop at the first
 * missing view, whose id then appears in the thrown exception.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ch.cybeno.carfinder.R;

/**
 * Binding for R.layout.content_details, included by activity_details with the id content.
 */
public final class ContentDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout detailCollapsingToolbar;

  @NonNull
  public final ViewContactFormButtonBinding detailContactFormButtonLayout;

  @NonNull
  public final RecyclerView detailContents;

  @NonNull
  public final SectionDetailsPreviewGalleryBinding detailPreviewSection;

  @NonNull
  public final Toolbar detailToolbar;

  private ContentDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout detailCollapsingToolbar, @NonNull ViewContactFormButtonBinding detailContactFormButtonLayout, @NonNull RecyclerView detailContents, @NonNull SectionDetailsPreviewGalleryBinding detailPreviewSection, @NonNull Toolbar detailToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailCollapsingToolbar = detailCollapsingToolbar;
    this.detailContactFormButtonLayout = detailContactFormButtonLayout;
    this.detailContents = detailContents;
    this.detailPreviewSection = detailPreviewSection;
    this.detailToolbar = detailToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root for bind. With attachToParent true that
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // View.findViewById checks the root and then every descendant, so lookups here can reach
      // views nested at any depth.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detailCollapsingToolbar;
      CollapsingToolbarLayout detailCollapsingToolbar = rootView.findViewById(id);
      if (detailCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detailContactFormButtonLayout;
      // The contact button layout is bound right after it is found, so a view missing inside it
      // throws from ViewContactFormButtonBinding.bind before detailContents or later ids are
      // checked.
      View detailContactFormButtonLayout = rootView.findViewById(id);
      if (detailContactFormButtonLayout == null) {
        break missingId;
      }
      ViewContactFormButtonBinding binding_detailContactFormButtonLayout = ViewContactFormButtonBinding.bind(detailContactFormButtonLayout);

      id = R.id.detailContents;
      RecyclerView detailContents = rootView.findViewById(id);
      if (detailContents == null) {
        break missingId;
      }

      id = R.id.detailPreviewSection;
      // The preview section follows the same pattern: SectionDetailsPreviewGalleryBinding.bind
      // does the typed lookups inside it and reports its own missing ids.
      View detailPreviewSection = rootView.findViewById(id);
      if (detailPreviewSection == null) {
        break missingId;
      }
      SectionDetailsPreviewGalleryBinding binding_detailPreviewSection = SectionDetailsPreviewGalleryBinding.bind(detailPreviewSection);

      id = R.id.detailToolbar;
      Toolbar detailToolbar = rootView.findViewById(id);
      if (detailToolbar == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point; the root must be a CoordinatorLayout for
      // this cast to succeed.
      return new ContentDetailsBinding((CoordinatorLayout) rootView, appBarLayout, detailCollapsingToolbar, binding_detailContactFormButtonLayout, detailContents, binding_detailPreviewSection, detailToolbar);
    }
    // id still holds the last lookup tried, for example R.id.detailToolbar when only the toolbar
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
