/*
 * Binds view_contact_form_button, whose root view is itself the ExtendedFloatingActionButton.
 * rootView and contactButton therefore refer to the same object, and bind does no id search.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ViewContactFormButtonBinding implements ViewBinding {
  @NonNull
  private final ExtendedFloatingActionButton rootView;

  /**
   * Same instance as the root, reachable under its id name as well as through getRoot.
   */
  @NonNull
  public final ExtendedFloatingActionButton contactButton;

  private ViewContactFormButtonBinding(@NonNull ExtendedFloatingActionButton rootView,
      @NonNull ExtendedFloatingActionButton contactButton) {
    this.rootView = rootView;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public ExtendedFloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactFormButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so bind receives the button and not the parent.
    View root = inflater.inflate(R.layout.view_contact_form_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactFormButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get this one view; a root of another type fails with ClassCastException at this
    // cast.
    ExtendedFloatingActionButton contactButton = (ExtendedFloatingActionButton) rootView;

    return new ViewContactFormButtonBinding((ExtendedFloatingActionButton) rootView, contactButton);
  }
}
