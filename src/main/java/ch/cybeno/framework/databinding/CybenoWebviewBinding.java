/*
 * Inflation and bind run in a fixed order: errorLayout is found and bound through
 * ErrorScreenBinding before progressBar and webView are looked up. A failure in the nested error
 * screen therefore throws from its own bind before the other views are checked. The first missing
 * id in the outer order is reported by name.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

import co.ixbenia.sdk.IxbeNiaWebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the web view layout: a RelativeLayout root holding the error screen, a progress indicator
 * and a IxbeNiaWebView, all required.
 */
public final class CybenoWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorScreenBinding errorLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final IxbeNiaWebView webView;

  private CybenoWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorScreenBinding errorLayout,
      @NonNull CircularProgressIndicator progressBar, @NonNull IxbeNiaWebView webView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybenoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CybenoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the view is added here,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.cybeno_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CybenoWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is assigned before every lookup so a break leaves it on the missing view, checked in the
    // order errorLayout, progressBar, webView.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binding happens right after the lookup. A missing retryButton inside therefore throws from
      // ErrorScreenBinding naming retryButton, even if progressBar or webView are missing too.
      ErrorScreenBinding binding_errorLayout = ErrorScreenBinding.bind(errorLayout);

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup casts to IxbeNiaWebView, so a view with this id of another type throws
      // ClassCastException instead of breaking.
      IxbeNiaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CybenoWebviewBinding((RelativeLayout) rootView, binding_errorLayout,
          progressBar, webView);
    }
    // For example, with webView absent the message is "Missing required view with ID:
    // <package>:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
