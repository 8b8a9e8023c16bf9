/*
 * Binds a layout whose root is itself an ExtendedFloatingActionButton, exposing it as
 * contactButton. Unlike the section bindings, bind performs no child lookups, so there is no
 * missing-ID error; only a null root or a root of another type fails.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ViewContactFormButtonBinding implements ViewBinding {
  @NonNull
  private final ExtendedFloatingActionButton rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes layout params here, and a true attachToParent
    // needs a non-null parent.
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

    // contactButton and rootView end up as the same object, so getRoot() and contactButton are
    // interchangeable.
    ExtendedFloatingActionButton contactButton = (ExtendedFloatingActionButton) rootView;

    return new ViewContactFormButtonBinding((ExtendedFloatingActionButton) rootView, contactButton);
  }
}
