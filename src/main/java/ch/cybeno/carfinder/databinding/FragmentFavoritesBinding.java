/*
 * Binds the fragment_favorites layout, a LinearLayout root containing a RecyclerView and a
 * SwipeRefreshLayout. bind finds both by ID beneath the root and returns them together, throwing
 * if either is absent. Code that uses the two fields can therefore count on both being present.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set on this list here; the caller must supply them.
   */
  @NonNull
  public final RecyclerView favoritesList;

  /**
   * No refresh listener is attached here either; that is left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout favoritesRefreshLayout;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favoritesList,
      @NonNull SwipeRefreshLayout favoritesRefreshLayout) {
    this.rootView = rootView;
    this.favoritesList = favoritesList;
    this.favoritesRefreshLayout = favoritesRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. favoritesList is searched first, so if both views are
    // missing, the error names favoritesList.
    int id;
    missingId: {
      id = R.id.favoritesList;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.favoritesRefreshLayout;
      SwipeRefreshLayout favoritesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, favoritesList,
          favoritesRefreshLayout);
    }
    // Example: a layout without the refresh layout gives a message ending in
    // "id/favoritesRefreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
