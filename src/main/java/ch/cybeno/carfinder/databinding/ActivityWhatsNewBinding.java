/*
 * Binds the what's-new screen to its action button: inflate builds the tree and calls bind, which
 * looks the button up and throws naming the id if it is absent. Only the button is exposed besides
 * the root.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

/**
 * Binding for the what's-new screen: the page content and the button that closes it.
 */
public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWhatsNewAction;

  private ActivityWhatsNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWhatsNewAction) {
    this.rootView = rootView;
    this.btnWhatsNewAction = btnWhatsNewAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root for bind; attaching follows
    // by hand.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWhatsNewAction;
      // findViewById checks the root and then its descendants and returns the first view with this
      // id. A view there that is not a Button fails at assignment with a ClassCastException.
      Button btnWhatsNewAction = rootView.findViewById(id);
      if (btnWhatsNewAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityWhatsNewBinding((LinearLayout) rootView, btnWhatsNewAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
