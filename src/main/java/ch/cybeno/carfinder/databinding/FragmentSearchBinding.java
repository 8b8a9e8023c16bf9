/*
 * Binds fragment_search, a RelativeLayout root holding a Button, a RecyclerView, an appcompat
 * Toolbar and a LinearLayout named toolbarLayout. bind locates the four children by ID and returns
 * a binding that holds them. A missing child aborts the bind with an exception naming it.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Because the root is typed as RelativeLayout, getRoot returns that type, and bind rejects any
   * other root with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * The binding does not install this toolbar as the action bar; doing so is left to the caller.
   */
  @NonNull
  public final Toolbar toolbarAsActionbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button searchButton,
      @NonNull RecyclerView searchRecyclerView, @NonNull Toolbar toolbarAsActionbar,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchRecyclerView = searchRecyclerView;
    this.toolbarAsActionbar = toolbarAsActionbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id is updated before each of the four lookups, so on a break it names the child that was not
    // found. The lookups follow field order, with the button first.
    int id;
    missingId: {
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarAsActionbar;
      Toolbar toolbarAsActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAsActionbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views.
      return new FragmentSearchBinding((RelativeLayout) rootView, searchButton, searchRecyclerView,
          toolbarAsActionbar, toolbarLayout);
    }
    // Example: without toolbarLayout, the first three lookups pass and the message ends in
    // "id/toolbarLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
