/*
 * Binds an empty-list placeholder rooted in a ConstraintLayout, with an icon, a header, a body
 * text and an action button. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the four children in order and reports the first absent one by resource name. Otherwise
 * it builds a binding whose public fields are all non-null.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class ItemEmptyListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Button, so callers can attach the placeholder's action handler directly without a cast.
   */
  @NonNull
  public final Button btnEmptyListAction;

  @NonNull
  public final ImageView ivEmptyListIcon;

  @NonNull
  public final TextView tvEmptyListBody;

  @NonNull
  public final TextView tvEmptyListHeader;

  private ItemEmptyListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEmptyListAction, @NonNull ImageView ivEmptyListIcon,
      @NonNull TextView tvEmptyListBody, @NonNull TextView tvEmptyListHeader) {
    this.rootView = rootView;
    this.btnEmptyListAction = btnEmptyListAction;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.tvEmptyListBody = tvEmptyListBody;
    this.tvEmptyListHeader = tvEmptyListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; a true attachToParent adds the root
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is button, icon, body, header, and the header comes last. A root that is not a
   * ConstraintLayout fails the final cast.
   */
  @NonNull
  public static ItemEmptyListScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnEmptyListAction;
      Button btnEmptyListAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyListAction == null) {
        break missingId;
      }

      id = R.id.ivEmptyListIcon;
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyListBody;
      TextView tvEmptyListBody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListBody == null) {
        break missingId;
      }

      // Checked after the body text, so if both texts are missing, the body's id is the one
      // reported.
      id = R.id.tvEmptyListHeader;
      TextView tvEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListHeader == null) {
        break missingId;
      }

      return new ItemEmptyListScreenBinding((ConstraintLayout) rootView, btnEmptyListAction,
          ivEmptyListIcon, tvEmptyListBody, tvEmptyListHeader);
    }
    // Builds the message from the failing id's resource name. For example, an absent
    // ivEmptyListIcon is reported by that name after the button lookup has passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
