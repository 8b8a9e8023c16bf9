/*
 * Binds item_app_toolbar, whose root is a Material AppBarLayout containing an appcompat Toolbar.
 * bind looks up the toolbar by ID and returns it together with the root, or throws naming the
 * toolbar's ID if it is missing.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ItemAppToolbarBinding implements ViewBinding {
  /**
   * Because the root is typed as AppBarLayout, getRoot returns that type, and a root of any other
   * type fails the cast in bind.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  private ItemAppToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar appToolbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppToolbarBinding bind(@NonNull View rootView) {
    // Only one child is required, so a break here always means appToolbar was not found.
    int id;
    missingId: {
      id = R.id.appToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      return new ItemAppToolbarBinding((AppBarLayout) rootView, appToolbar);
    }
    // The message then ends in "id/appToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
