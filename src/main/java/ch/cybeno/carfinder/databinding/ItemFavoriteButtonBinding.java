/*
 * Binds the item_favorite_button layout, a RelativeLayout root with a ProgressBar and an ImageView
 * kept as itemLoadingFavorite and itemStatusFavorite. Besides its own inflate path,
 * ItemResultsResultitemRecyclerviewBinding.bind passes its included favoriteToggleButton view
 * here, so these checks also run whenever a result card is bound. bind requires both children,
 * checked in that order, and a RelativeLayout root.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemFavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar itemLoadingFavorite;

  @NonNull
  public final ImageView itemStatusFavorite;

  private ItemFavoriteButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar itemLoadingFavorite, @NonNull ImageView itemStatusFavorite) {
    this.rootView = rootView;
    this.itemLoadingFavorite = itemLoadingFavorite;
    this.itemStatusFavorite = itemStatusFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is left to attachToParent, and true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_favorite_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the first lookup. If the ProgressBar is missing, the ImageView is never checked
      // and the message names item_loading_favorite.
      id = R.id.item_loading_favorite;
      ProgressBar itemLoadingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadingFavorite == null) {
        break missingId;
      }

      id = R.id.item_status_favorite;
      ImageView itemStatusFavorite = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusFavorite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in, including the nested one from a
      // result card, is not a RelativeLayout.
      return new ItemFavoriteButtonBinding((RelativeLayout) rootView, itemLoadingFavorite,
          itemStatusFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
