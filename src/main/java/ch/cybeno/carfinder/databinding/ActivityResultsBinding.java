/*
 * Binds the results screen: bind looks up the toolbar, the result list and the refresh layout in
 * that order and returns them with the root LinearLayout, while inflate creates the tree and
 * delegates. Stopping at the first missing view means only one id is reported even when several
 * are absent.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

/**
 * Binding for R.layout.activity_results: toolbar plus the pull-to-refresh result list.
 */
public final class ActivityResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final SwipeRefreshLayout resultsRefreshLayout;

  private ActivityResultsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appToolbar, @NonNull RecyclerView resultsList, @NonNull SwipeRefreshLayout resultsRefreshLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.resultsList = resultsList;
    this.resultsRefreshLayout = resultsRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind receives the layout root. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appToolbar;
      // Unlike ViewBindings.findChildViewById, View.findViewById also checks the root itself
      // before its descendants.
      Toolbar appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = rootView.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.resultsRefreshLayout;
      SwipeRefreshLayout resultsRefreshLayout = rootView.findViewById(id);
      if (resultsRefreshLayout == null) {
        break missingId;
      }

      // Each field is final and set once here, so the binding keeps pointing at these same views
      // for as long as it is held.
      return new ActivityResultsBinding((LinearLayout) rootView, appToolbar, resultsList, resultsRefreshLayout);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
