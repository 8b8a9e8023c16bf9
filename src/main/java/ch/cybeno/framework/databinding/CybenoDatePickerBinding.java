/*
 * Binds the cybeno_date_picker layout: a LinearLayout root holding a clear icon and a
 * MaterialDatePicker, both required. inflate builds the tree and passes it to bind. bind finds
 * ivwClear and then materialDatePicker among the root's children. It throws naming the first id
 * missing.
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
import ch.cybeno.framework.widget.MaterialDatePicker;

public final class CybenoDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivwClear;

  @NonNull
  public final MaterialDatePicker materialDatePicker;

  private CybenoDatePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivwClear,
      @NonNull MaterialDatePicker materialDatePicker) {
    this.rootView = rootView;
    this.ivwClear = ivwClear;
    this.materialDatePicker = materialDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybenoDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CybenoDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true adds the root afterwards and
    // expects a non-null parent.
    View root = inflater.inflate(R.layout.cybeno_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CybenoDatePickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup so that, after a break, it still holds the missing view's id
    // for the message below.
    missingId: {
      id = R.id.ivwClear;
      ImageView ivwClear = ViewBindings.findChildViewById(rootView, id);
      if (ivwClear == null) {
        break missingId;
      }

      id = R.id.materialDatePicker;
      // A view with this id of another class throws ClassCastException at this assignment instead
      // of being reported as missing.
      MaterialDatePicker materialDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (materialDatePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CybenoDatePickerBinding((LinearLayout) rootView, ivwClear, materialDatePicker);
    }
    // If only materialDatePicker is absent, id still holds it, giving "Missing required view with
    // ID: <package>:id/materialDatePicker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
