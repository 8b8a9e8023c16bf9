/*
 * Binds the price history section, a ConstraintLayout root holding a RecyclerView of price
 * changes, an action label, its background label, a title and a published-date TextView. Inflating
 * goes through bind, which looks up the five children in a fixed order and keeps them in final
 * fields for the caller. The first child not found ends binding with a NullPointerException
 * carrying that view's resource name.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class SectionDetailsPriceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView priceChangeItems;

  @NonNull
  public final TextView priceHistoryAction;

  @NonNull
  public final TextView priceHistoryActionBackground;

  @NonNull
  public final TextView priceHistoryTitle;

  @NonNull
  public final TextView publishedDate;

  /**
   * Reachable only from bind, so the fields are set only after all five lookups have succeeded.
   */
  private SectionDetailsPriceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView priceChangeItems, @NonNull TextView priceHistoryAction,
      @NonNull TextView priceHistoryActionBackground, @NonNull TextView priceHistoryTitle,
      @NonNull TextView publishedDate) {
    this.rootView = rootView;
    this.priceChangeItems = priceChangeItems;
    this.priceHistoryAction = priceHistoryAction;
    this.priceHistoryActionBackground = priceHistoryActionBackground;
    this.priceHistoryTitle = priceHistoryTitle;
    this.publishedDate = publishedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsPriceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsPriceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; when attachToParent
    // is true the view is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.section_details_price_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsPriceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss; id is updated before each one
    // so the exception below reports exactly that view, e.g. a missing publishedDate is only
    // reported once the other four were found.
    missingId: {
      id = R.id.priceChangeItems;
      RecyclerView priceChangeItems = ViewBindings.findChildViewById(rootView, id);
      if (priceChangeItems == null) {
        break missingId;
      }

      id = R.id.priceHistoryAction;
      TextView priceHistoryAction = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryAction == null) {
        break missingId;
      }

      id = R.id.priceHistoryActionBackground;
      TextView priceHistoryActionBackground = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryActionBackground == null) {
        break missingId;
      }

      id = R.id.priceHistoryTitle;
      TextView priceHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryTitle == null) {
        break missingId;
      }

      id = R.id.publishedDate;
      TextView publishedDate = ViewBindings.findChildViewById(rootView, id);
      if (publishedDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new SectionDetailsPriceHistoryBinding((ConstraintLayout) rootView, priceChangeItems,
          priceHistoryAction, priceHistoryActionBackground, priceHistoryTitle, publishedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
