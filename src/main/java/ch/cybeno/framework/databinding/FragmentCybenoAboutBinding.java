/*
 * Gives typed access to the three LinearLayout blocks of the about screen, whose layout root is
 * also a LinearLayout. inflate builds the layout and passes it to bind. bind resolves blockCMP,
 * blockPrivacy and blockTerms in that order, and constructs the binding only when all three exist.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class FragmentCybenoAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once the binding exists, since bind throws before construction when the view is
   * absent.
   */
  @NonNull
  public final LinearLayout blockCMP;

  @NonNull
  public final LinearLayout blockPrivacy;

  @NonNull
  public final LinearLayout blockTerms;

  private FragmentCybenoAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockCMP, @NonNull LinearLayout blockPrivacy,
      @NonNull LinearLayout blockTerms) {
    this.rootView = rootView;
    this.blockCMP = blockCMP;
    this.blockPrivacy = blockPrivacy;
    this.blockTerms = blockTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCybenoAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCybenoAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters here. Attachment happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cybeno_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast to succeed. A missing child is reported
   * before that cast is reached.
   */
  @NonNull
  public static FragmentCybenoAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.blockCMP;
      LinearLayout blockCMP = ViewBindings.findChildViewById(rootView, id);
      if (blockCMP == null) {
        break missingId;
      }

      id = R.id.blockPrivacy;
      LinearLayout blockPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (blockPrivacy == null) {
        break missingId;
      }

      id = R.id.blockTerms;
      LinearLayout blockTerms = ViewBindings.findChildViewById(rootView, id);
      if (blockTerms == null) {
        break missingId;
      }

      return new FragmentCybenoAboutBinding((LinearLayout) rootView, blockCMP, blockPrivacy,
          blockTerms);
    }
    // Resolves the numeric id into a readable resource name. With blockPrivacy and blockTerms both
    // absent, the message names blockPrivacy, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
