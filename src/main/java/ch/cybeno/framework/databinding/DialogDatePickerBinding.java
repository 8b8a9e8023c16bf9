/*
 * Binds the dialog_date_picker layout: a LinearLayout root holding two NumberPickers, npkMonth and
 * npkYear, both required. inflate builds the view and hands it to bind. bind looks up the month
 * picker first, then the year picker. It throws naming the first id not found among the root's
 * children.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npkMonth;

  @NonNull
  public final NumberPicker npkYear;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npkMonth,
      @NonNull NumberPicker npkYear) {
    this.rootView = rootView;
    this.npkMonth = npkMonth;
    this.npkYear = npkYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; attachToParent true adds the view afterwards and needs a non-null
    // parent, which also supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is kept current before each lookup so the error path below can name whichever picker was
    // missing.
    missingId: {
      id = R.id.npkMonth;
      NumberPicker npkMonth = ViewBindings.findChildViewById(rootView, id);
      if (npkMonth == null) {
        break missingId;
      }

      id = R.id.npkYear;
      // Reached only when npkMonth exists, so with both missing the error names npkMonth.
      NumberPicker npkYear = ViewBindings.findChildViewById(rootView, id);
      if (npkYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogDatePickerBinding((LinearLayout) rootView, npkMonth, npkYear);
    }
    // For example, a layout lacking npkYear gives "Missing required view with ID:
    // <package>:id/npkYear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
