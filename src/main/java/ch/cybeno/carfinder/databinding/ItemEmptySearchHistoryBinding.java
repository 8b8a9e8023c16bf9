/*
 * Binds the item_empty_search_history layout, a LinearLayout root with one TextView. inflate
 * creates the view and defers to bind. bind checks that the single required child exists, throwing
 * a NullPointerException that names its id if not, and casts the root to LinearLayout.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemEmptySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHistoryModel;

  private ItemEmptySearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHistoryModel) {
    this.rootView = rootView;
    this.searchHistoryModel = searchHistoryModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup runs, so after a break id can only be R.id.searchHistoryModel.
    missingId: {
      id = R.id.searchHistoryModel;
      TextView searchHistoryModel = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryModel == null) {
        break missingId;
      }

      return new ItemEmptySearchHistoryBinding((LinearLayout) rootView, searchHistoryModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so binding a mismatched view surfaces at runtime, not at compile
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
