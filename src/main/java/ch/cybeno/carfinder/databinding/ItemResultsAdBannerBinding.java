/*
 * Binds the item_results_ad_banner layout, whose RelativeLayout root is also exposed as adBanner.
 * Both fields hold one view, and no child lookup takes place. inflate creates the view, attaches
 * it to parent only when attachToParent is true, and passes it to bind.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

public final class ItemResultsAdBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBanner;

  private ItemResultsAdBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adBanner) {
    this.rootView = rootView;
    this.adBanner = adBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to addView so it
    // happens only on request.
    View root = inflater.inflate(R.layout.item_results_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsAdBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than found by id: a root that is not a RelativeLayout throws ClassCastException.
    RelativeLayout adBanner = (RelativeLayout) rootView;

    return new ItemResultsAdBannerBinding((RelativeLayout) rootView, adBanner);
  }
}
