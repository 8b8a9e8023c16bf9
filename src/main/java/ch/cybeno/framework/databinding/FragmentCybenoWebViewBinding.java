/*
 * Binds a layout whose only bound view is its LinearLayout root, which is exposed both through
 * getRoot and the public root field. bind does no child lookups, so it fails only on a null or
 * non-LinearLayout view.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

public final class FragmentCybenoWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns; bind assigns the one cast root to both.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentCybenoWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCybenoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCybenoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cybeno_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCybenoWebViewBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message "rootView", even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is another view type.
    LinearLayout root = (LinearLayout) rootView;

    return new FragmentCybenoWebViewBinding((LinearLayout) rootView, root);
  }
}
