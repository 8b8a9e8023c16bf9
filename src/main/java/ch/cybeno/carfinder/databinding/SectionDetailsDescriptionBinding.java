/*
 * Binds the section_details_description layout: a ConstraintLayout root with the description body,
 * its title, an action text and a separate action-background text view. Inflate creates the tree
 * and passes it to bind, which checks all four children in ID order and builds the holder. The
 * fields are final and never reassigned, so each binding refers to one inflated tree.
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

public final class SectionDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vehicleDescription;

  @NonNull
  public final TextView vehicleDescriptionAction;

  /**
   * Declared as TextView rather than plain View, so the layout element must be a TextView or a
   * subclass. Any other class fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView vehicleDescriptionActionBackground;

  @NonNull
  public final TextView vehicleDescriptionTitle;

  private SectionDetailsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vehicleDescription, @NonNull TextView vehicleDescriptionAction,
      @NonNull TextView vehicleDescriptionActionBackground,
      @NonNull TextView vehicleDescriptionTitle) {
    this.rootView = rootView;
    this.vehicleDescription = vehicleDescription;
    this.vehicleDescriptionAction = vehicleDescriptionAction;
    this.vehicleDescriptionActionBackground = vehicleDescriptionActionBackground;
    this.vehicleDescriptionTitle = vehicleDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order is description, action, action background, title. The first null short-circuits, so
      // a layout missing all four reports only vehicleDescription.
      id = R.id.vehicleDescription;
      TextView vehicleDescription = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescription == null) {
        break missingId;
      }

      id = R.id.vehicleDescriptionAction;
      TextView vehicleDescriptionAction = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescriptionAction == null) {
        break missingId;
      }

      id = R.id.vehicleDescriptionActionBackground;
      TextView vehicleDescriptionActionBackground = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescriptionActionBackground == null) {
        break missingId;
      }

      id = R.id.vehicleDescriptionTitle;
      TextView vehicleDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescriptionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children resolve, so a wrong
      // ViewGroup root surfaces as ClassCastException rather than as the missing-view message.
      return new SectionDetailsDescriptionBinding((ConstraintLayout) rootView, vehicleDescription,
          vehicleDescriptionAction, vehicleDescriptionActionBackground, vehicleDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
