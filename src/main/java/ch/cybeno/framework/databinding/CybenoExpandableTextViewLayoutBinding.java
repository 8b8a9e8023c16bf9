/*
 * Binds the cybeno_expandable_text_view_layout layout: a LinearLayout root with two TextViews,
 * content and moreLess, both required. The inflate overloads create the tree and defer to bind.
 * bind looks them up in that order and throws with the name of the first id not found among the
 * root's children.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class CybenoExpandableTextViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView moreLess;

  private CybenoExpandableTextViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView moreLess) {
    this.rootView = rootView;
    this.content = content;
    this.moreLess = moreLess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybenoExpandableTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CybenoExpandableTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while still taking layout params from the
    // parent; attachToParent true adds it here and requires a non-null parent.
    View root = inflater.inflate(R.layout.cybeno_expandable_text_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CybenoExpandableTextViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The label lets any failed lookup jump past the return to the shared error path, with id
    // still set to the view that failed.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.moreLess;
      // Checked only after content is found, so if both are missing the error names content.
      TextView moreLess = ViewBindings.findChildViewById(rootView, id);
      if (moreLess == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException at this cast.
      return new CybenoExpandableTextViewLayoutBinding((LinearLayout) rootView, content,
          moreLess);
    }
    // For example, with moreLess absent the message reads "Missing required view with ID:
    // <package>:id/moreLess".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
