/*
 * Binds the section_details_cross_selling layout, a ConstraintLayout holding title, description
 * and link text views. Inflate creates the tree and hands it to bind, which requires all three
 * children and returns them in final fields alongside the root. The link is a plain TextView
 * field, and no click handling is set up here, so callers must attach their own.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class SectionDetailsCrossSellingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView crossSellingDescription;

  @NonNull
  public final TextView crossSellingLink;

  @NonNull
  public final TextView crossSellingTitle;

  private SectionDetailsCrossSellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView crossSellingDescription, @NonNull TextView crossSellingLink,
      @NonNull TextView crossSellingTitle) {
    this.rootView = rootView;
    this.crossSellingDescription = crossSellingDescription;
    this.crossSellingLink = crossSellingLink;
    this.crossSellingTitle = crossSellingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsCrossSellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsCrossSellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so the parent only affects the root's layout parameters, never
    // which layout is inflated.
    View root = inflater.inflate(R.layout.section_details_cross_selling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsCrossSellingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups go description, link, title. id is overwritten before each lookup so that, after a
      // break, it names the view that was not found.
      id = R.id.crossSellingDescription;
      TextView crossSellingDescription = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingDescription == null) {
        break missingId;
      }

      id = R.id.crossSellingLink;
      TextView crossSellingLink = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingLink == null) {
        break missingId;
      }

      id = R.id.crossSellingTitle;
      TextView crossSellingTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingTitle == null) {
        break missingId;
      }

      return new SectionDetailsCrossSellingBinding((ConstraintLayout) rootView,
          crossSellingDescription, crossSellingLink, crossSellingTitle);
    }
    // Resolves the numeric ID to its package:type/entry name. For example, a missing link gives a
    // message ending in id/crossSellingLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
