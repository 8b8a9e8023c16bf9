/*
 * Binds generic_right_arrow, whose whole layout is one ImageView. The binding holds only the root,
 * and bind needs no id lookups; inflate loads the layout and passes the view straight to bind.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

public final class GenericRightArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GenericRightArrowBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRightArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericRightArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_right_arrow, parent, false);
    // The view is added after inflation when attachToParent is set, so the ImageView itself stays
    // the returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRightArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts without any child lookup; a root that is not an ImageView throws ClassCastException.
    return new GenericRightArrowBinding((ImageView) rootView);
  }
}
