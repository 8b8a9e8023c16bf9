/*
 * Wraps the inflated activity_contact_advertiser_webview layout, whose root must be a FrameLayout,
 * and binds no child views. Both inflate overloads end in bind, which only checks for null and
 * casts the root, so callers can also hand an already inflated view straight to bind.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

public final class ActivityContactAdvertiserWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityContactAdvertiserWebviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactAdvertiserWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactAdvertiserWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; when attachToParent is
    // true the view is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_contact_advertiser_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactAdvertiserWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityContactAdvertiserWebviewBinding((FrameLayout) rootView);
  }
}
