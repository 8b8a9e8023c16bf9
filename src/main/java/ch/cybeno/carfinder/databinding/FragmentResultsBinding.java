/*
 * Wraps the views of the results layout in one object, so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds five required child views by id and fails at once if any is absent. getRoot then
 * returns the outer RelativeLayout. The fields are final and set once in the private constructor,
 * so a binding holds the views of a single inflated tree.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class FragmentResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyListDescriptionTextView;

  @NonNull
  public final ScrollView emptyListScrollView;

  @NonNull
  public final TextView emptyListTitleTextView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout resultsSwipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private FragmentResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyListDescriptionTextView, @NonNull ScrollView emptyListScrollView,
      @NonNull TextView emptyListTitleTextView, @NonNull RecyclerView resultsRecyclerView,
      @NonNull SwipeRefreshLayout resultsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyListDescriptionTextView = emptyListDescriptionTextView;
    this.emptyListScrollView = emptyListScrollView;
    this.emptyListTitleTextView = emptyListTitleTextView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.resultsSwipeRefreshLayout = resultsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are
    // resolved without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters. Attaching is done separately below,
    // so bind receives the inflated root itself rather than the parent that inflate would return
    // when attaching.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found. Only a complete set of views reaches the return inside
    // the block.
    missingId: {
      id = R.id.emptyListDescriptionTextView;
      TextView emptyListDescriptionTextView = rootView.findViewById(id);
      if (emptyListDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.emptyListScrollView;
      ScrollView emptyListScrollView = rootView.findViewById(id);
      if (emptyListScrollView == null) {
        break missingId;
      }

      id = R.id.emptyListTitleTextView;
      TextView emptyListTitleTextView = rootView.findViewById(id);
      if (emptyListTitleTextView == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = rootView.findViewById(id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultsSwipeRefreshLayout;
      SwipeRefreshLayout resultsSwipeRefreshLayout = rootView.findViewById(id);
      if (resultsSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type raises
      // ClassCastException here.
      return new FragmentResultsBinding((RelativeLayout) rootView, emptyListDescriptionTextView,
          emptyListScrollView, emptyListTitleTextView, resultsRecyclerView,
          resultsSwipeRefreshLayout);
    }
    // Reached only through a break. For example, if the recycler view is missing, id is
    // R.id.resultsRecyclerView and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
