/*
 * Gives typed access to the three LinearLayout blocks on the app screen, named blockCarMarket,
 * blockHomefinder and blockTitle. The inflate overloads build the layout and delegate to bind.
 * bind checks each child in turn and calls the private constructor only after all are found, so
 * the public fields are never null on a returned instance.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class FragmentCybenoAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled only from bind, which throws before construction if this view cannot be found.
   */
  @NonNull
  public final LinearLayout blockCarMarket;

  @NonNull
  public final LinearLayout blockHomefinder;

  @NonNull
  public final LinearLayout blockTitle;

  private FragmentCybenoAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockCarMarket, @NonNull LinearLayout blockHomefinder,
      @NonNull LinearLayout blockTitle) {
    this.rootView = rootView;
    this.blockCarMarket = blockCarMarket;
    this.blockHomefinder = blockHomefinder;
    this.blockTitle = blockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCybenoAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCybenoAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added on the
    // following line, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_cybeno_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException at construction, after the
   * three lookups have passed.
   */
  @NonNull
  public static FragmentCybenoAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.blockCarMarket;
      LinearLayout blockCarMarket = ViewBindings.findChildViewById(rootView, id);
      if (blockCarMarket == null) {
        break missingId;
      }

      id = R.id.blockHomefinder;
      LinearLayout blockHomefinder = ViewBindings.findChildViewById(rootView, id);
      if (blockHomefinder == null) {
        break missingId;
      }

      id = R.id.blockTitle;
      LinearLayout blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      return new FragmentCybenoAppBinding((LinearLayout) rootView, blockCarMarket, blockHomefinder,
          blockTitle);
    }
    // The failure is raised as NullPointerException with the resource name. For example, if
    // blockCarMarket is absent, that name is reported, and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
