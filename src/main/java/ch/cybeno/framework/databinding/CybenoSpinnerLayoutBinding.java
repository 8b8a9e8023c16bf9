/*
 * Binds the cybeno_spinner_layout layout: a LinearLayout root with a clear icon and a
 * MaterialSpinner, both required. inflate creates the view and passes it to bind. bind finds
 * ivwClear first, then materialSpinner. It throws naming the first id missing.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;
import ch.cybeno.framework.widget.MaterialSpinner;

public final class CybenoSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivwClear;

  @NonNull
  public final MaterialSpinner materialSpinner;

  private CybenoSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivwClear,
      @NonNull MaterialSpinner materialSpinner) {
    this.rootView = rootView;
    this.ivwClear = ivwClear;
    this.materialSpinner = materialSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybenoSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CybenoSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cybeno_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CybenoSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.ivwClear;
      ImageView ivwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivwClear == null) {
        break missingId;
      }

      id = R.id.materialSpinner;
      // The generic lookup casts to the target type, so a view with this id that is not a
      // MaterialSpinner throws ClassCastException instead of breaking.
      MaterialSpinner materialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CybenoSpinnerLayoutBinding((LinearLayout) rootView, ivwClear, materialSpinner);
    }
    // With ivwClear missing, the spinner is never looked up and the message ends in
    // <package>:id/ivwClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
