/*
 * Binds item_detail_chip, a LinearLayout whose root is the chip itself and which holds an
 * ImageView icon and a TextView. bind casts the root once for detailChip, then finds the icon and
 * the text by ID. The binding is built only if both exist; otherwise an exception names the
 * missing ID.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemDetailChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child, so both fields refer to the one
   * chip layout.
   */
  @NonNull
  public final LinearLayout detailChip;

  @NonNull
  public final ImageView detailChipIcon;

  @NonNull
  public final TextView detailChipText;

  private ItemDetailChipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailChip,
      @NonNull ImageView detailChipIcon, @NonNull TextView detailChipText) {
    this.rootView = rootView;
    this.detailChip = detailChip;
    this.detailChipIcon = detailChipIcon;
    this.detailChipText = detailChipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailChipBinding bind(@NonNull View rootView) {
    // The root layout is itself the chip view
    LinearLayout detailChip = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when both children exist. id then tracks the icon lookup first and
    // the text lookup second.
    int id;
    missingId: {
      id = R.id.detailChipIcon;
      ImageView detailChipIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailChipIcon == null) {
        break missingId;
      }

      id = R.id.detailChipText;
      TextView detailChipText = ViewBindings.findChildViewById(rootView, id);
      if (detailChipText == null) {
        break missingId;
      }

      // detailChip and the cast rootView are passed as two arguments, but they are the same view.
      return new ItemDetailChipBinding((LinearLayout) rootView, detailChip, detailChipIcon,
          detailChipText);
    }
    // Example: with the icon missing, id stays R.id.detailChipIcon, the text lookup is never
    // tried, and the message ends in "id/detailChipIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
