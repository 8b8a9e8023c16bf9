/*
 * Ties the item_details_vehicle_data layout to a binding whose two TextViews, a label and a value,
 * sit under a LinearLayout root. Callers inflate through either overload or pass an existing view
 * to bind. Every path ends in bind, which looks up the label and then the value. If either id is
 * absent, bind throws a NullPointerException with that id's resource name, and a root of another
 * type throws ClassCastException at the cast.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemDetailsVehicleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleDataLabel;

  @NonNull
  public final TextView vehicleDataValue;

  private ItemDetailsVehicleDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vehicleDataLabel, @NonNull TextView vehicleDataValue) {
    this.rootView = rootView;
    this.vehicleDataLabel = vehicleDataLabel;
    this.vehicleDataValue = vehicleDataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsVehicleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the layout's size attributes against the
    // parent without attaching. attachToParent then decides whether addView runs, and a null
    // parent with true throws.
    View root = inflater.inflate(R.layout.item_details_vehicle_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsVehicleDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vehicleDataLabel;
      TextView vehicleDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDataLabel == null) {
        break missingId;
      }

      id = R.id.vehicleDataValue;
      TextView vehicleDataValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDataValue == null) {
        break missingId;
      }

      return new ItemDetailsVehicleDataBinding((LinearLayout) rootView, vehicleDataLabel,
          vehicleDataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
