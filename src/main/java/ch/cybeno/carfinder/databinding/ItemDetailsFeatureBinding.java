/*
 * Binds item_details_feature, a RelativeLayout root holding one TextView. bind resolves that
 * TextView by ID and returns it together with the root, throwing with the ID's name if the view is
 * missing.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemDetailsFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only required child, and the binding writes no text to it.
   */
  @NonNull
  public final TextView vehicleFeature;

  private ItemDetailsFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vehicleFeature) {
    this.rootView = rootView;
    this.vehicleFeature = vehicleFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_details_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsFeatureBinding bind(@NonNull View rootView) {
    // With a single lookup, an early exit from the block always leaves id at R.id.vehicleFeature.
    int id;
    missingId: {
      id = R.id.vehicleFeature;
      TextView vehicleFeature = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFeature == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemDetailsFeatureBinding((RelativeLayout) rootView, vehicleFeature);
    }
    // The message then ends in "id/vehicleFeature".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
