/*
 * Wraps the inflated activity_cybeno_web_view2 layout with a ConstraintLayout root and no bound
 * children. The inflate overloads both end in bind, which rejects null and casts the root.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

public final class ActivityCybenoWebView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCybenoWebView2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCybenoWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCybenoWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; attachToParent true
    // adds the view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cybeno_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCybenoWebView2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityCybenoWebView2Binding((ConstraintLayout) rootView);
  }
}
