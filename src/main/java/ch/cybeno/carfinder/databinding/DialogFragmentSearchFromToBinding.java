/*
 * Binds the dialog_fragment_search_from_to layout, a LinearLayout root with two EditText fields
 * (from, to) and three TextViews (footer, header, title). inflate builds the view tree and passes
 * it to bind. bind resolves the five children by ID in field order and returns a binding holding
 * all of them, or throws if any one is missing. The binding keeps nothing but these final
 * references.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class DialogFragmentSearchFromToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footer;

  /**
   * This is an input field, but the binding reads and checks none of its text, so any text
   * handling is left to the caller.
   */
  @NonNull
  public final EditText from;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText to;

  private DialogFragmentSearchFromToBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footer, @NonNull EditText from, @NonNull TextView header,
      @NonNull TextView title, @NonNull EditText to) {
    this.rootView = rootView;
    this.footer = footer;
    this.from = from;
    this.header = header;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSearchFromToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSearchFromToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_search_from_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSearchFromToBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when the block is left early, id still names the
    // child that was not found.
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogFragmentSearchFromToBinding((LinearLayout) rootView, footer, from, header,
          title, to);
    }
    // Example: a layout lacking only header arrives here with id equal to R.id.header, and the
    // message ends in "id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
