/*
 * Binds the item_search_recyclerview layout, a RelativeLayout row with seven required children:
 * arrow and clear icons, a nested RelativeLayout click container, title and detail texts, a Switch
 * and a divider. Inflate builds the tree, attaches it if asked and calls bind. Bind checks that
 * every child exists and returns the typed holder. No listeners or state are set up here; callers
 * configure the exposed views after placing getRoot in a list.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemSearchRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView clear;

  /**
   * This is a RelativeLayout nested below the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout clickContainer;

  @NonNull
  public final TextView detail;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Uses the platform android.widget.Switch. The layout element must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switcher;

  @NonNull
  public final TextView title;

  private ItemSearchRecyclerviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView clear, @NonNull RelativeLayout clickContainer, @NonNull TextView detail,
      @NonNull View divider, @NonNull Switch switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clear = clear;
    this.clickContainer = clickContainer;
    this.detail = detail;
    this.divider = divider;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Seven lookups run in ID order. A layout lacking both clear and switcher reports only clear,
    // since the first null ends the block.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clickContainer;
      RelativeLayout clickContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickContainer == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven children resolve, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ItemSearchRecyclerviewBinding((RelativeLayout) rootView, arrow, clear, clickContainer,
          detail, divider, switcher, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
