/*
 * Binds fragment_make_model_list, whose root is itself a ListView. bind therefore looks nothing up
 * by ID and exposes that single view twice, as the root and as makesListView.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class FragmentMakeModelListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * This is the same object as rootView, not a child of it, so changes made through either field
   * affect the same list.
   */
  @NonNull
  public final ListView makesListView;

  private FragmentMakeModelListBinding(@NonNull ListView rootView,
      @NonNull ListView makesListView) {
    this.rootView = rootView;
    this.makesListView = makesListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_make_model_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeModelListBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here. The cast on the next line
    // repeats it on the same object.
    ListView listView = (ListView) rootView;
    return new FragmentMakeModelListBinding((ListView) rootView, listView);
  }
}
