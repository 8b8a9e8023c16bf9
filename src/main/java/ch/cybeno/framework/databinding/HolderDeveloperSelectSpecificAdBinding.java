/*
 * Binds a LinearLayout holder with a single TextView, developerSpecificAdId. With only one child,
 * bind checks it inline and does not use a labeled block. inflate builds the layout and delegates
 * to bind, so both paths give a binding whose field is non-null.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class HolderDeveloperSelectSpecificAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerSpecificAdId;

  private HolderDeveloperSelectSpecificAdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developerSpecificAdId) {
    this.rootView = rootView;
    this.developerSpecificAdId = developerSpecificAdId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDeveloperSelectSpecificAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDeveloperSelectSpecificAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_developer_select_specific_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDeveloperSelectSpecificAdBinding bind(@NonNull View rootView) {
    // Only one view must exist, so a failure can only name this id.
    int id = R.id.developerSpecificAdId;
    TextView developerSpecificAdId = ViewBindings.findChildViewById(rootView, id);
    if (developerSpecificAdId == null) {
      // Reached only when the TextView cannot be found. The message carries its resource name, and
      // the LinearLayout cast below is never evaluated.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HolderDeveloperSelectSpecificAdBinding((LinearLayout) rootView,
        developerSpecificAdId);
  }
}
