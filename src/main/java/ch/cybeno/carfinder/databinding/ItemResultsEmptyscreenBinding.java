/*
 * Binds the item_results_emptyscreen layout, a LinearLayout root holding a title and a description
 * TextView. inflate creates the view tree, adds the root to a parent only when attachToParent is
 * true, and passes it to bind. bind looks up both TextViews by id and returns a binding only when
 * both exist. Otherwise bind throws a NullPointerException naming the missing id.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class ItemResultsEmptyscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListDescriptionTextView;

  @NonNull
  public final TextView emptyListTitleTextView;

  private ItemResultsEmptyscreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListDescriptionTextView, @NonNull TextView emptyListTitleTextView) {
    this.rootView = rootView;
    this.emptyListDescriptionTextView = emptyListDescriptionTextView;
    this.emptyListTitleTextView = emptyListTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsEmptyscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsEmptyscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false yields layout params from that parent without
    // adding the view, and addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.item_results_emptyscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsEmptyscreenBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the title. If both are missing, the error names the
    // description, because id still holds its value at the break.
    missingId: {
      id = R.id.emptyListDescriptionTextView;
      TextView emptyListDescriptionTextView = rootView.findViewById(id);
      if (emptyListDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.emptyListTitleTextView;
      TextView emptyListTitleTextView = rootView.findViewById(id);
      if (emptyListTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new ItemResultsEmptyscreenBinding((LinearLayout) rootView,
          emptyListDescriptionTextView, emptyListTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
