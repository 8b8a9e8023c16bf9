/*
 * Binds the model selector screen: bind finds the fragment container, then the toolbar view, and
 * wraps that view in an ItemAppToolbarBinding so its inner views are reachable through
 * modelsToolbar. Inflate creates the tree and calls bind, and any view not found raises an
 * exception naming its id.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

/**
 * Holds the included toolbar and the list fragment container of activity_model_selector.
 */
public final class ActivityModelSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout modelsFragmentContainer;

  @NonNull
  public final ItemAppToolbarBinding modelsToolbar;

  private ActivityModelSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout modelsFragmentContainer, @NonNull ItemAppToolbarBinding modelsToolbar) {
    this.rootView = rootView;
    this.modelsFragmentContainer = modelsFragmentContainer;
    this.modelsToolbar = modelsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelSelectorBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception after the block reports exactly the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.modelsFragmentContainer;
      FrameLayout modelsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (modelsFragmentContainer == null) {
        break missingId;
      }

      // Found as a plain View because only this toolbar root is needed here; the nested bind does
      // the typed lookups inside it.
      id = R.id.modelsToolbar;
      View modelsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (modelsToolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar layout throws from ItemAppToolbarBinding.bind, not from
      // the block below, so that message names the inner id.
      ItemAppToolbarBinding binding_modelsToolbar = ItemAppToolbarBinding.bind(modelsToolbar);

      return new ActivityModelSelectorBinding((LinearLayout) rootView, modelsFragmentContainer,
          binding_modelsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
