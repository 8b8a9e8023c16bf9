/*
 * Binds the embedded browser layout to a LinearLayout root holding navigation icons, two side
 * containers, a title, and an included web view layout. Every path goes through bind, which looks
 * up each child by id in a fixed order and stops at the first one missing. It then throws an
 * exception naming that id. The included layout is bound by its own binding class, so its required
 * views are checked too, and a failure there surfaces from that nested bind.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class ActivityCybenoEmbeddedBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final ImageView pageNext;

  @NonNull
  public final LinearLayout right;

  /**
   * Same LinearLayout object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView txtTitle;

  /**
   * A whole nested binding rather than a single view, so callers reach the web view, progress
   * indicator and error screen through it.
   */
  @NonNull
  public final CybenoWebviewBinding webViewLayout;

  private ActivityCybenoEmbeddedBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dismiss, @NonNull LinearLayout left, @NonNull ImageView pageBack,
      @NonNull ImageView pageNext, @NonNull LinearLayout right, @NonNull LinearLayout root,
      @NonNull ImageView share, @NonNull TextView txtTitle,
      @NonNull CybenoWebviewBinding webViewLayout) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.left = left;
    this.pageBack = pageBack;
    this.pageNext = pageNext;
    this.right = right;
    this.root = root;
    this.share = share;
    this.txtTitle = txtTitle;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCybenoEmbeddedBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCybenoEmbeddedBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cybeno_embedded_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCybenoEmbeddedBrowserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. The
    // order is dismiss, left, pageBack, pageNext, right, share, txtTitle, webViewLayout, and only
    // the first gap is reported.
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.pageBack;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.pageNext;
      ImageView pageNext = ViewBindings.findChildViewById(rootView, id);
      if (pageNext == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only the root's children; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      View webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }
      // Runs only after every outer view is found. If errorLayout, progressBar, webView or
      // retryButton is missing inside, the nested bind throws naming that id, and the label below
      // is never reached.
      CybenoWebviewBinding binding_webViewLayout = CybenoWebviewBinding.bind(webViewLayout);

      return new ActivityCybenoEmbeddedBrowserBinding((LinearLayout) rootView, dismiss, left,
          pageBack, pageNext, right, root, share, txtTitle, binding_webViewLayout);
    }
    // Reached only through a break. For example, with share absent this builds "Missing required
    // view with ID: <package>:id/share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
