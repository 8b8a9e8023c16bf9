/*
 * Binds the fragment_whats_new layout. Its ScrollView root doubles as emptyListScrollView, and
 * bind finds the title and description TextViews beneath it by id. inflate creates the views,
 * optionally attaches the root to a parent, and then calls bind. bind returns a binding with all
 * three views or throws a NullPointerException naming the first missing id.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView emptyListScrollView;

  @NonNull
  public final TextView whatsNewDescriptionTextView;

  @NonNull
  public final TextView whatsNewTitleTextView;

  private FragmentWhatsNewBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView emptyListScrollView, @NonNull TextView whatsNewDescriptionTextView,
      @NonNull TextView whatsNewTitleTextView) {
    this.rootView = rootView;
    this.emptyListScrollView = emptyListScrollView;
    this.whatsNewDescriptionTextView = whatsNewDescriptionTextView;
    this.whatsNewTitleTextView = whatsNewTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent. Attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a non-ScrollView root fails with ClassCastException
    // even when both TextViews exist. The same object ends up as both rootView and
    // emptyListScrollView.
    ScrollView emptyListScrollView = (ScrollView) rootView;

    int id;
    // id is overwritten before each lookup. A break leaves it holding the id that was not found,
    // which the code after the block turns into a readable resource name.
    missingId: {
      id = R.id.whatsNewDescriptionTextView;
      TextView whatsNewDescriptionTextView = rootView.findViewById(id);
      if (whatsNewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.whatsNewTitleTextView;
      TextView whatsNewTitleTextView = rootView.findViewById(id);
      if (whatsNewTitleTextView == null) {
        break missingId;
      }

      return new FragmentWhatsNewBinding((ScrollView) rootView, emptyListScrollView,
          whatsNewDescriptionTextView, whatsNewTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
