/*
 * Wraps the fragment_dialog_pager_search_make layout, whose root is itself the
 * IndexFastScrollRecyclerView. bind therefore does no lookup, and getRoot and recyclerView return
 * the same view instance. inflate builds the view from the layout, attaches it to a parent only on
 * request, and passes it to bind.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class FragmentDialogPagerSearchMakeBinding implements ViewBinding {
  @NonNull
  private final IndexFastScrollRecyclerView rootView;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  private FragmentDialogPagerSearchMakeBinding(@NonNull IndexFastScrollRecyclerView rootView,
      @NonNull IndexFastScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public IndexFastScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPagerSearchMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPagerSearchMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_pager_search_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPagerSearchMakeBinding bind(@NonNull View rootView) {
    // Nothing below dereferences rootView before the casts, so without this check a null would
    // produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for; a root of any other type throws
    // ClassCastException.
    IndexFastScrollRecyclerView recyclerView = (IndexFastScrollRecyclerView) rootView;

    return new FragmentDialogPagerSearchMakeBinding((IndexFastScrollRecyclerView) rootView,
        recyclerView);
  }
}
