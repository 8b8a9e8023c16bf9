/*
 * Binds the item_results_resultitem_recyclerview layout, a CardView holding one result entry's
 * text and image views. These cover title, price, mileage, performance, first matriculation date,
 * first seen, points, price change and three partner logos. Two children are included sub-layouts
 * and are wrapped in their own bindings, ItemFavoriteButtonBinding and
 * ItemDetailsPreviewGalleryBinding, so callers reach their inner views through nested fields. bind
 * resolves every child in a fixed order and throws on the first one missing, so a returned binding
 * has all fourteen public fields set.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class ItemResultsResultitemRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cybenoPointsImageView;

  @NonNull
  public final TextView cybenoPointsTextView;

  /**
   * Holds a nested binding, not the raw view. Its getRoot() is the RelativeLayout found under
   * R.id.favoriteToggleButton, and its ProgressBar and ImageView are reached through it.
   */
  @NonNull
  public final ItemFavoriteButtonBinding favoriteToggleButton;

  @NonNull
  public final TextView firstMatriculationDateTextView;

  /**
   * Nested binding for the preview section. Its getRoot() is the FrameLayout found under
   * R.id.itemPreviewSection, and its pager and page indicator are its own fields.
   */
  @NonNull
  public final ItemDetailsPreviewGalleryBinding itemPreviewSection;

  @NonNull
  public final TextView mileageTextView;

  @NonNull
  public final TextView performanceTextView;

  @NonNull
  public final ImageView priceChangeImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView resultItemFirstSeen;

  @NonNull
  public final ImageView resultItemPartnerLogo1;

  @NonNull
  public final ImageView resultItemPartnerLogo2;

  @NonNull
  public final ImageView resultItemPartnerLogo3;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ItemResultsResultitemRecyclerviewBinding(@NonNull CardView rootView,
      @NonNull ImageView cybenoPointsImageView, @NonNull TextView cybenoPointsTextView,
      @NonNull ItemFavoriteButtonBinding favoriteToggleButton,
      @NonNull TextView firstMatriculationDateTextView,
      @NonNull ItemDetailsPreviewGalleryBinding itemPreviewSection,
      @NonNull TextView mileageTextView, @NonNull TextView performanceTextView,
      @NonNull ImageView priceChangeImageView, @NonNull TextView priceTextView,
      @NonNull TextView resultItemFirstSeen, @NonNull ImageView resultItemPartnerLogo1,
      @NonNull ImageView resultItemPartnerLogo2, @NonNull ImageView resultItemPartnerLogo3,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cybenoPointsImageView = cybenoPointsImageView;
    this.cybenoPointsTextView = cybenoPointsTextView;
    this.favoriteToggleButton = favoriteToggleButton;
    this.firstMatriculationDateTextView = firstMatriculationDateTextView;
    this.itemPreviewSection = itemPreviewSection;
    this.mileageTextView = mileageTextView;
    this.performanceTextView = performanceTextView;
    this.priceChangeImageView = priceChangeImageView;
    this.priceTextView = priceTextView;
    this.resultItemFirstSeen = resultItemFirstSeen;
    this.resultItemPartnerLogo1 = resultItemPartnerLogo1;
    this.resultItemPartnerLogo2 = resultItemPartnerLogo2;
    this.resultItemPartnerLogo3 = resultItemPartnerLogo3;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsResultitemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsResultitemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. For RecyclerView rows, callers pass the parent with attachToParent false,
    // since the list attaches item views itself.
    View root = inflater.inflate(R.layout.item_results_resultitem_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsResultitemRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break reports only the
    // first missing id in that order.
    missingId: {
      id = R.id.cybenoPointsImageView;
      ImageView cybenoPointsImageView = ViewBindings.findChildViewById(rootView, id);
      if (cybenoPointsImageView == null) {
        break missingId;
      }

      id = R.id.cybenoPointsTextView;
      TextView cybenoPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cybenoPointsTextView == null) {
        break missingId;
      }

      id = R.id.favoriteToggleButton;
      // Fetched as a plain View because the included layout's root type and children are checked
      // by the nested bind, not here.
      View favoriteToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggleButton == null) {
        break missingId;
      }
      // If the nested bind fails, it throws its own NullPointerException naming the inner id, such
      // as item_status_favorite, without passing through this label. A root that is not a
      // RelativeLayout throws ClassCastException there.
      ItemFavoriteButtonBinding binding_favoriteToggleButton = ItemFavoriteButtonBinding.bind(favoriteToggleButton);

      id = R.id.firstMatriculationDateTextView;
      TextView firstMatriculationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstMatriculationDateTextView == null) {
        break missingId;
      }

      id = R.id.itemPreviewSection;
      View itemPreviewSection = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewSection == null) {
        break missingId;
      }
      // Likewise, ItemDetailsPreviewGalleryBinding.bind requires a FrameLayout root with the pager
      // and the indicator, and it reports its own missing ids.
      ItemDetailsPreviewGalleryBinding binding_itemPreviewSection = ItemDetailsPreviewGalleryBinding.bind(itemPreviewSection);

      id = R.id.mileageTextView;
      TextView mileageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mileageTextView == null) {
        break missingId;
      }

      id = R.id.performanceTextView;
      TextView performanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (performanceTextView == null) {
        break missingId;
      }

      id = R.id.priceChangeImageView;
      ImageView priceChangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangeImageView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.resultItemFirstSeen;
      TextView resultItemFirstSeen = ViewBindings.findChildViewById(rootView, id);
      if (resultItemFirstSeen == null) {
        break missingId;
      }

      id = R.id.resultItemPartnerLogo1;
      ImageView resultItemPartnerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (resultItemPartnerLogo1 == null) {
        break missingId;
      }

      id = R.id.resultItemPartnerLogo2;
      ImageView resultItemPartnerLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (resultItemPartnerLogo2 == null) {
        break missingId;
      }

      id = R.id.resultItemPartnerLogo3;
      ImageView resultItemPartnerLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (resultItemPartnerLogo3 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The CardView cast is the last check and throws
      // ClassCastException for any other root type.
      return new ItemResultsResultitemRecyclerviewBinding((CardView) rootView,
          cybenoPointsImageView, cybenoPointsTextView, binding_favoriteToggleButton,
          firstMatriculationDateTextView, binding_itemPreviewSection, mileageTextView,
          performanceTextView, priceChangeImageView, priceTextView, resultItemFirstSeen,
          resultItemPartnerLogo1, resultItemPartnerLogo2, resultItemPartnerLogo3, titleTextView);
    }
    // For example, a layout lacking priceTextView but holding every earlier view breaks at that
    // lookup, so id is R.id.priceTextView and the message carries its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
