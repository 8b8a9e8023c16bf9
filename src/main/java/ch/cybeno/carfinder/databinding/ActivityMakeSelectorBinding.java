/*
 * Binds the make selector screen: bind finds the tab strip and then the pager under the root
 * LinearLayout and returns them together, while inflate builds the tree first and delegates. The
 * tabs are looked up before the pager, so when both are absent the exception names makesTabs.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.cybeno.carfinder.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tabs and pager of activity_make_selector; its toolbar include has no id, so the
 * activity finds the toolbar by R.id.appToolbar.
 */
public final class ActivityMakeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout makesTabs;

  @NonNull
  public final ViewPager2 makesViewPager;

  private ActivityMakeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TabLayout makesTabs,
      @NonNull ViewPager2 makesViewPager) {
    this.rootView = rootView;
    this.makesTabs = makesTabs;
    this.makesViewPager = makesViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; the manual
    // addView then does the attaching.
    View root = inflater.inflate(R.layout.activity_make_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.makesTabs;
      // Lookup goes through the root's descendants only. A view of another type at this id fails
      // with a ClassCastException on assignment rather than the missing-id exception.
      TabLayout makesTabs = ViewBindings.findChildViewById(rootView, id);
      if (makesTabs == null) {
        break missingId;
      }

      id = R.id.makesViewPager;
      ViewPager2 makesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (makesViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws here
      // even after both lookups succeeded.
      return new ActivityMakeSelectorBinding((LinearLayout) rootView, makesTabs, makesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
