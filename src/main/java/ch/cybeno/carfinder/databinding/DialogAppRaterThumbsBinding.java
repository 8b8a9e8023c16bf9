/*
 * Wraps the dialog_app_rater_thumbs layout, a LinearLayout holding two image buttons and a title,
 * so callers get typed fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind finds each child once and either builds the binding or throws an exception that names the
 * first missing ID.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class DialogAppRaterThumbsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton appRaterThumbDown;

  @NonNull
  public final ImageButton appRaterThumbUp;

  @NonNull
  public final TextView appRaterTitle;

  private DialogAppRaterThumbsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton appRaterThumbDown, @NonNull ImageButton appRaterThumbUp,
      @NonNull TextView appRaterTitle) {
    this.rootView = rootView;
    this.appRaterThumbDown = appRaterThumbDown;
    this.appRaterThumbUp = appRaterThumbUp;
    this.appRaterTitle = appRaterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so layout attributes on the
   * root element are not applied.
   */
  @NonNull
  public static DialogAppRaterThumbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRaterThumbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_rater_thumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRaterThumbsBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up. Breaking out of missingId leaves it set, so only the first
    // missing child, in the order below, is reported.
    int id;
    missingId: {
      id = R.id.app_rater_thumb_down;
      ImageButton appRaterThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (appRaterThumbDown == null) {
        break missingId;
      }

      id = R.id.app_rater_thumb_up;
      ImageButton appRaterThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (appRaterThumbUp == null) {
        break missingId;
      }

      id = R.id.app_rater_title;
      TextView appRaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (appRaterTitle == null) {
        break missingId;
      }

      return new DialogAppRaterThumbsBinding((LinearLayout) rootView, appRaterThumbDown,
          appRaterThumbUp, appRaterTitle);
    }
    // getResourceName turns the int ID into a readable name, e.g. one ending in
    // "id/app_rater_thumb_up" when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
