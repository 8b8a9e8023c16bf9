/*
 * Binds the item_details_price_change layout, a LinearLayout holding two TextViews for a price
 * change's date and price, and keeps them in final fields. The inflate overloads create the view
 * and hand it to bind, and bind alone serves views inflated elsewhere. Lookups run date first,
 * then price. The first one absent ends the search with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemDetailsPriceChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceChangeDate;

  @NonNull
  public final TextView priceChangePrice;

  private ItemDetailsPriceChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceChangeDate, @NonNull TextView priceChangePrice) {
    this.rootView = rootView;
    this.priceChangeDate = priceChangeDate;
    this.priceChangePrice = priceChangePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsPriceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done by hand below, which keeps the
    // returned root the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.item_details_price_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsPriceChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // After a break, id keeps the value of the failed lookup, so the message below names that
      // view.
      id = R.id.priceChangeDate;
      TextView priceChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (priceChangeDate == null) {
        break missingId;
      }

      id = R.id.priceChangePrice;
      TextView priceChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (priceChangePrice == null) {
        break missingId;
      }

      return new ItemDetailsPriceChangeBinding((LinearLayout) rootView, priceChangeDate,
          priceChangePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
