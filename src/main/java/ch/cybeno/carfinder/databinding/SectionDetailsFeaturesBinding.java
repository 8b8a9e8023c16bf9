/*
 * Binds the section_details_features layout: a LinearLayout root holding a feature title TextView
 * and a RecyclerView for the feature entries. Inflate and bind follow the same path as the other
 * section bindings, and bind requires both children. The RecyclerView is returned without an
 * adapter or layout manager being set here.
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

public final class SectionDetailsFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleFeatureTitle;

  /**
   * A RecyclerView shows no items until it has both a layout manager and an adapter, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView vehicleFeatures;

  private SectionDetailsFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vehicleFeatureTitle, @NonNull RecyclerView vehicleFeatures) {
    this.rootView = rootView;
    this.vehicleFeatureTitle = vehicleFeatureTitle;
    this.vehicleFeatures = vehicleFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_details_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsFeaturesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.vehicleFeatureTitle;
      TextView vehicleFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFeatureTitle == null) {
        break missingId;
      }

      // Looked up second, so if both children are missing, only the title ID appears in the
      // message.
      id = R.id.vehicleFeatures;
      RecyclerView vehicleFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFeatures == null) {
        break missingId;
      }

      return new SectionDetailsFeaturesBinding((LinearLayout) rootView, vehicleFeatureTitle,
          vehicleFeatures);
    }
    // For example, a missing RecyclerView produces a message ending in id/vehicleFeatures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
