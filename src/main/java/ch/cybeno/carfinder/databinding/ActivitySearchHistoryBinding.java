/*
 * Binds the search history screen: bind finds the history list, then the toolbar view, which is
 * handed to ItemAppToolbarBinding.bind so the toolbar's inner views come through
 * searchHistoryToolbar. Inflate builds the tree and delegates, and the first missing view ends the
 * lookup with an exception naming its id.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

/**
 * Holds the included toolbar and the history list of activity_search_history.
 */
public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchHistoryList;

  @NonNull
  public final ItemAppToolbarBinding searchHistoryToolbar;

  private ActivitySearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchHistoryList, @NonNull ItemAppToolbarBinding searchHistoryToolbar) {
    this.rootView = rootView;
    this.searchHistoryList = searchHistoryList;
    this.searchHistoryToolbar = searchHistoryToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchHistoryList;
      // Only descendants of the root are searched, so the root's own id cannot satisfy this
      // lookup.
      RecyclerView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = R.id.searchHistoryToolbar;
      // Found as a plain View because only this root is needed here; the nested bind does the
      // typed lookups inside it.
      View searchHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryToolbar == null) {
        break missingId;
      }
      ItemAppToolbarBinding binding_searchHistoryToolbar = ItemAppToolbarBinding.bind(searchHistoryToolbar);

      // The root must be a LinearLayout; any other type throws at this cast after both lookups
      // succeed.
      return new ActivitySearchHistoryBinding((LinearLayout) rootView, searchHistoryList,
          binding_searchHistoryToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
