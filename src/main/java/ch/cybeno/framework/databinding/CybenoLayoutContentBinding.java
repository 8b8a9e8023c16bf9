/*
 * Binds cybeno_layout_content by looking up a single child container by id and keeping it together
 * with the root. The inflate overloads load the layout and pass the view to bind, which either
 * returns a complete binding or throws.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

/**
 * View binding for cybeno_layout_content; the root must be a FrameLayout holding
 * coreLayoutContent.
 */
public final class CybenoLayoutContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coreLayoutContent;

  private CybenoLayoutContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coreLayoutContent) {
    this.rootView = rootView;
    this.coreLayoutContent = coreLayoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybenoLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CybenoLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind receives the
    // root view and not the parent.
    View root = inflater.inflate(R.layout.cybeno_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CybenoLayoutContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and leads to the exception, with id still
    // set to the id that failed.
    missingId: {
      id = R.id.coreLayoutContent;
      FrameLayout coreLayoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (coreLayoutContent == null) {
        break missingId;
      }

      return new CybenoLayoutContentBinding((FrameLayout) rootView, coreLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
