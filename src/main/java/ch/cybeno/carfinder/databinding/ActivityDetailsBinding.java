/*
 * Binds the details screen: bind finds the reveal overlay and the included content root, then
 * hands that root to ContentDetailsBinding.bind so the nested views sit under the content field.
 * Inflate runs the same path after creating the tree, and the root must be a FrameLayout for the
 * cast to succeed.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

/**
 * Binding for R.layout.activity_details: the included details content and the reveal overlay.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View circularRevealView;

  @NonNull
  public final ContentDetailsBinding content;

  private ActivityDetailsBinding(@NonNull FrameLayout rootView, @NonNull View circularRevealView, @NonNull ContentDetailsBinding content) {
    this.rootView = rootView;
    this.circularRevealView = circularRevealView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circularRevealView;
      View circularRevealView = rootView.findViewById(id);
      if (circularRevealView == null) {
        break missingId;
      }

      // This lookup returns the view carrying the id content. A view missing inside it throws from
      // the nested bind with the inner id rather than from here.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      ContentDetailsBinding binding_content = ContentDetailsBinding.bind(content);

      return new ActivityDetailsBinding((FrameLayout) rootView, circularRevealView, binding_content);
    }
    // getResourceName gives the full package:type/entry form of whichever id was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
