/*
 * Gives callers the contact form's toolbar without their own lookups: inflate creates the view
 * tree and hands it to bind, which finds the toolbar and fails fast if it is absent. The root must
 * be a LinearLayout, or the cast in bind throws.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

/**
 * Binding for R.layout.activity_contact_form_embedded; the web view fragment is found by id, not bound.
 */
public final class ActivityContactFormEmbeddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  private ActivityContactFormEmbeddedBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appToolbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params.
    // Attaching is done by hand next, and with attachToParent true but a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_form_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFormEmbeddedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still naming the view that was
    // missing.
    missingId: {
      id = R.id.appToolbar;
      Toolbar appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }

      return new ActivityContactFormEmbeddedBinding((LinearLayout) rootView, appToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
