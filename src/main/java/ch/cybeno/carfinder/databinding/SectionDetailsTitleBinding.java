/*
 * Binds the title section of the details screen: a ConstraintLayout root with title, price,
 * price-change icon, first-seen text, inactive-ad message, an icon with a note, three partner
 * logos, and a chip container with three included chip layouts. bind resolves fourteen children in
 * a fixed order, wrapping each included chip view in its own ItemDetailChipBinding, and passes
 * them all to the private constructor; inflate only creates the root and delegates to bind. Any
 * missing child ends binding with a NullPointerException naming that resource.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class SectionDetailsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailAdInactiveMessage;

  @NonNull
  public final ConstraintLayout detailChips;

  @NonNull
  public final ImageView detailCybenoCheck;

  @NonNull
  public final TextView detailCybenoNote;

  /**
   * The three chip fields hold nested binding objects rather than views, built in bind from the
   * included chip layouts.
   */
  @NonNull
  public final ItemDetailChipBinding detailFirstChip;

  @NonNull
  public final TextView detailFirstSeen;

  @NonNull
  public final ImageView detailPartnerLogo1;

  @NonNull
  public final ImageView detailPartnerLogo2;

  @NonNull
  public final ImageView detailPartnerLogo3;

  @NonNull
  public final TextView detailPrice;

  @NonNull
  public final ImageView detailPriceChange;

  @NonNull
  public final ItemDetailChipBinding detailSecondChip;

  @NonNull
  public final ItemDetailChipBinding detailThirdChip;

  @NonNull
  public final TextView detailTitle;

  /**
   * Private; instances come only from bind, after every one of the fourteen lookups succeeded.
   */
  private SectionDetailsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailAdInactiveMessage, @NonNull ConstraintLayout detailChips,
      @NonNull ImageView detailCybenoCheck, @NonNull TextView detailCybenoNote,
      @NonNull ItemDetailChipBinding detailFirstChip, @NonNull TextView detailFirstSeen,
      @NonNull ImageView detailPartnerLogo1, @NonNull ImageView detailPartnerLogo2,
      @NonNull ImageView detailPartnerLogo3, @NonNull TextView detailPrice,
      @NonNull ImageView detailPriceChange, @NonNull ItemDetailChipBinding detailSecondChip,
      @NonNull ItemDetailChipBinding detailThirdChip, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.detailAdInactiveMessage = detailAdInactiveMessage;
    this.detailChips = detailChips;
    this.detailCybenoCheck = detailCybenoCheck;
    this.detailCybenoNote = detailCybenoNote;
    this.detailFirstChip = detailFirstChip;
    this.detailFirstSeen = detailFirstSeen;
    this.detailPartnerLogo1 = detailPartnerLogo1;
    this.detailPartnerLogo2 = detailPartnerLogo2;
    this.detailPartnerLogo3 = detailPartnerLogo3;
    this.detailPrice = detailPrice;
    this.detailPriceChange = detailPriceChange;
    this.detailSecondChip = detailSecondChip;
    this.detailThirdChip = detailThirdChip;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to here; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.section_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.detailAdInactiveMessage;
      TextView detailAdInactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (detailAdInactiveMessage == null) {
        break missingId;
      }

      id = R.id.detailChips;
      ConstraintLayout detailChips = ViewBindings.findChildViewById(rootView, id);
      if (detailChips == null) {
        break missingId;
      }

      id = R.id.detailCybenoCheck;
      ImageView detailCybenoCheck = ViewBindings.findChildViewById(rootView, id);
      if (detailCybenoCheck == null) {
        break missingId;
      }

      id = R.id.detailCybenoNote;
      TextView detailCybenoNote = ViewBindings.findChildViewById(rootView, id);
      if (detailCybenoNote == null) {
        break missingId;
      }

      id = R.id.detailFirstChip;
      // Included layouts are found as plain Views and then wrapped by ItemDetailChipBinding.bind
      // immediately, before the next lookup, so an exception from that call propagates unchanged,
      // without the message built below.
      View detailFirstChip = ViewBindings.findChildViewById(rootView, id);
      if (detailFirstChip == null) {
        break missingId;
      }
      ItemDetailChipBinding binding_detailFirstChip = ItemDetailChipBinding.bind(detailFirstChip);

      id = R.id.detailFirstSeen;
      TextView detailFirstSeen = ViewBindings.findChildViewById(rootView, id);
      if (detailFirstSeen == null) {
        break missingId;
      }

      // The three partner logos are separate ImageViews, each checked on its own, so a missing
      // second logo is reported by its own ID.
      id = R.id.detailPartnerLogo1;
      ImageView detailPartnerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (detailPartnerLogo1 == null) {
        break missingId;
      }

      id = R.id.detailPartnerLogo2;
      ImageView detailPartnerLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (detailPartnerLogo2 == null) {
        break missingId;
      }

      id = R.id.detailPartnerLogo3;
      ImageView detailPartnerLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (detailPartnerLogo3 == null) {
        break missingId;
      }

      id = R.id.detailPrice;
      TextView detailPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailPrice == null) {
        break missingId;
      }

      id = R.id.detailPriceChange;
      ImageView detailPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceChange == null) {
        break missingId;
      }

      id = R.id.detailSecondChip;
      // Same pattern as the first chip: found as a View, then given its own nested binding.
      View detailSecondChip = ViewBindings.findChildViewById(rootView, id);
      if (detailSecondChip == null) {
        break missingId;
      }
      ItemDetailChipBinding binding_detailSecondChip = ItemDetailChipBinding.bind(detailSecondChip);

      id = R.id.detailThirdChip;
      // The third chip is wrapped likewise; a miss here is reported even when all twelve earlier
      // lookups passed.
      View detailThirdChip = ViewBindings.findChildViewById(rootView, id);
      if (detailThirdChip == null) {
        break missingId;
      }
      ItemDetailChipBinding binding_detailThirdChip = ItemDetailChipBinding.bind(detailThirdChip);

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; detailChips is also a ConstraintLayout, but
      // it is only a child holding the chips, not the root.
      return new SectionDetailsTitleBinding((ConstraintLayout) rootView, detailAdInactiveMessage,
          detailChips, detailCybenoCheck, detailCybenoNote, binding_detailFirstChip,
          detailFirstSeen, detailPartnerLogo1, detailPartnerLogo2, detailPartnerLogo3, detailPrice,
          detailPriceChange, binding_detailSecondChip, binding_detailThirdChip, detailTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the message shows a
    // readable form ending in id/detailTitle rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
