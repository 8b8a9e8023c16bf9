/*
 * Binds the vehicle data section, a LinearLayout root with a title TextView and a RecyclerView for
 * the data items. The inflate overloads create the root and pass it to bind, which fetches both
 * children into final fields; if either is absent, a NullPointerException names the missing
 * resource.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class SectionDetailsVehicleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vehicleDataItems;

  @NonNull
  public final TextView vehicleDataTitle;

  private SectionDetailsVehicleDataBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vehicleDataItems, @NonNull TextView vehicleDataTitle) {
    this.rootView = rootView;
    this.vehicleDataItems = vehicleDataItems;
    this.vehicleDataTitle = vehicleDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsVehicleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsVehicleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the view is attached manually afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_details_vehicle_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsVehicleDataBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title, so when both are absent the message names
    // vehicleDataItems, the ID left in id at the break.
    missingId: {
      id = R.id.vehicleDataItems;
      RecyclerView vehicleDataItems = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDataItems == null) {
        break missingId;
      }

      id = R.id.vehicleDataTitle;
      TextView vehicleDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDataTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new SectionDetailsVehicleDataBinding((LinearLayout) rootView, vehicleDataItems,
          vehicleDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
