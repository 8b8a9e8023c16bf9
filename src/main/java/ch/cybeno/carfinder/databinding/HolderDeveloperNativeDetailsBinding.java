/*
 * Binds holder_developer_native_details, a LinearLayout root with one required child, a Material
 * Components SwitchMaterial. bind finds that switch by ID and wraps it together with the root. If
 * the switch is absent, bind throws an exception naming its ID. No switch state is read or set
 * here.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class HolderDeveloperNativeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checked state and any listeners of this switch are left to the caller; the binding only
   * holds the reference.
   */
  @NonNull
  public final SwitchMaterial fakeDetailInformation;

  private HolderDeveloperNativeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial fakeDetailInformation) {
    this.rootView = rootView;
    this.fakeDetailInformation = fakeDetailInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDeveloperNativeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDeveloperNativeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_developer_native_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDeveloperNativeDetailsBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only hold R.id.fakeDetailInformation when the block is left
    // early.
    int id;
    missingId: {
      id = R.id.fakeDetailInformation;
      SwitchMaterial fakeDetailInformation = ViewBindings.findChildViewById(rootView, id);
      if (fakeDetailInformation == null) {
        break missingId;
      }

      return new HolderDeveloperNativeDetailsBinding((LinearLayout) rootView, fakeDetailInformation);
    }
    // The message then ends in "id/fakeDetailInformation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
