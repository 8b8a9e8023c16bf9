/*
 * Wraps the item_search_history layout so callers reach its icon and two text views through typed
 * final fields instead of repeated lookups. Instances come only from inflate or bind. Inflate
 * creates the view tree and passes it to bind, which finds each child by ID, casts the root to
 * ConstraintLayout and fails at once if any child is absent. getRoot returns that root so it can
 * be placed in a list row or parent.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchHistoryIcon;

  @NonNull
  public final TextView searchHistoryModel;

  @NonNull
  public final TextView searchHistoryModelGroupAndAggregated;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchHistoryIcon, @NonNull TextView searchHistoryModel,
      @NonNull TextView searchHistoryModelGroupAndAggregated) {
    this.rootView = rootView;
    this.searchHistoryIcon = searchHistoryIcon;
    this.searchHistoryModel = searchHistoryModel;
    this.searchHistoryModelGroupAndAggregated = searchHistoryModelGroupAndAggregated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not resolved against a
   * container, and the view is left detached.
   */
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the returned root is the inflated view
    // itself rather than the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchHistoryIcon;
      ImageView searchHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryIcon == null) {
        break missingId;
      }

      id = R.id.searchHistoryModel;
      TextView searchHistoryModel = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryModel == null) {
        break missingId;
      }

      id = R.id.searchHistoryModelGroupAndAggregated;
      TextView searchHistoryModelGroupAndAggregated = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryModelGroupAndAggregated == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, searchHistoryIcon,
          searchHistoryModel, searchHistoryModelGroupAndAggregated);
    }
    // id still holds the lookup that failed, so a missing searchHistoryModel gives a message
    // ending in id/searchHistoryModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
