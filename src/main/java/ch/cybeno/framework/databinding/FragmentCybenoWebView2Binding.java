/*
 * Ties a RelativeLayout root to five required children, and the inflate overloads funnel into
 * bind. bind looks up the progress indicator, retry button, retry container, retry text and web
 * view in that order. It returns a binding only when all five resolve, so callers can use every
 * public field without null checks. The retry views and the progress indicator are exposed
 * separately, and this class does not coordinate their visibility.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

import co.ixbenia.sdk.IxbeNiaWebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the second web view screen: a IxbeNia web view plus a progress indicator and a retry
 * area, all required.
 */
public final class FragmentCybenoWebView2Binding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final IxbeNiaWebView webView;

  private FragmentCybenoWebView2Binding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull Button retryButton,
      @NonNull LinearLayout retryContainer, @NonNull TextView retryTextView,
      @NonNull IxbeNiaWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.retryContainer = retryContainer;
    this.retryTextView = retryTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCybenoWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCybenoWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it.
    // Adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_cybeno_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCybenoWebView2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This lookup runs first, so a missing progress indicator is reported before any retry view
      // or the web view is searched.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryContainer;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.retryTextView;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      // The web view must be a IxbeNiaWebView in the layout; findChildViewById returning a
      // different class would fail at this assignment.
      IxbeNiaWebView webView = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id was not found, not a type mismatch, and it leads to the
      // missing-view exception below.
      if (webView == null) {
        break missingId;
      }

      // The root is cast only now, so a non-RelativeLayout root throws ClassCastException only
      // when every child exists.
      return new FragmentCybenoWebView2Binding((RelativeLayout) rootView, progressBar,
          retryButton, retryContainer, retryTextView, webView);
    }
    // Converts the last assigned id to its resource name. If the retry container is the first
    // absent view, the message names retryContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
