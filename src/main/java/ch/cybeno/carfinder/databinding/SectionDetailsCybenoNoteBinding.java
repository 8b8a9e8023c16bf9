/*
 * Exposes the note section layout: a check icon, a hint, learn-more text, points with a summary,
 * title/value pairs for market price, selling price and savings, a title, a ConstraintLayout Group
 * over the savings views, and a Guideline. Inflate produces the tree and calls bind. Bind looks up
 * every child under the ConstraintLayout root and stops at the first one that is absent. Callers
 * then set texts and toggle the savings Group through the final fields; the binding holds no state
 * beyond these references.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

/**
 * Binds section_details_cybeno_note, whose ConstraintLayout root must contain fourteen children,
 * among them a Group and a Guideline. These helpers are matched by ID like any other view.
 */
public final class SectionDetailsCybenoNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cybenoNoteCheck;

  @NonNull
  public final TextView cybenoNoteHint;

  @NonNull
  public final TextView cybenoNoteLearnMore;

  @NonNull
  public final TextView cybenoNoteMarketPriceTitle;

  @NonNull
  public final TextView cybenoNoteMarketPriceValue;

  @NonNull
  public final TextView cybenoNotePoints;

  @NonNull
  public final TextView cybenoNotePointsSummary;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
   * listed in its referenced IDs, which lets callers show or hide the savings rows together.
   */
  @NonNull
  public final Group cybenoNoteSavingsGroup;

  @NonNull
  public final TextView cybenoNoteSavingsTitle;

  @NonNull
  public final TextView cybenoNoteSavingsValue;

  @NonNull
  public final TextView cybenoNoteSellingPriceTitle;

  @NonNull
  public final TextView cybenoNoteSellingPriceValue;

  @NonNull
  public final TextView cybenoNoteTitle;

  /**
   * A Guideline is an invisible anchor for constraints. It is still a required child, so removing
   * it from the XML makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private, so an instance only comes from bind, which ensures every argument was found. The
   * fourteen children are passed in the same order as the lookups.
   */
  private SectionDetailsCybenoNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cybenoNoteCheck, @NonNull TextView cybenoNoteHint,
      @NonNull TextView cybenoNoteLearnMore, @NonNull TextView cybenoNoteMarketPriceTitle,
      @NonNull TextView cybenoNoteMarketPriceValue, @NonNull TextView cybenoNotePoints,
      @NonNull TextView cybenoNotePointsSummary, @NonNull Group cybenoNoteSavingsGroup,
      @NonNull TextView cybenoNoteSavingsTitle, @NonNull TextView cybenoNoteSavingsValue,
      @NonNull TextView cybenoNoteSellingPriceTitle,
      @NonNull TextView cybenoNoteSellingPriceValue, @NonNull TextView cybenoNoteTitle,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.cybenoNoteCheck = cybenoNoteCheck;
    this.cybenoNoteHint = cybenoNoteHint;
    this.cybenoNoteLearnMore = cybenoNoteLearnMore;
    this.cybenoNoteMarketPriceTitle = cybenoNoteMarketPriceTitle;
    this.cybenoNoteMarketPriceValue = cybenoNoteMarketPriceValue;
    this.cybenoNotePoints = cybenoNotePoints;
    this.cybenoNotePointsSummary = cybenoNotePointsSummary;
    this.cybenoNoteSavingsGroup = cybenoNoteSavingsGroup;
    this.cybenoNoteSavingsTitle = cybenoNoteSavingsTitle;
    this.cybenoNoteSavingsValue = cybenoNoteSavingsValue;
    this.cybenoNoteSellingPriceTitle = cybenoNoteSellingPriceTitle;
    this.cybenoNoteSellingPriceValue = cybenoNoteSellingPriceValue;
    this.cybenoNoteTitle = cybenoNoteTitle;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsCybenoNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsCybenoNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the inflated root. When attachToParent is
    // true, the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.section_details_cybeno_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsCybenoNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Fourteen lookups share the single id variable, and each assignment comes before its lookup
    // so that, on a break, id holds exactly the failed one. For example, with no Guideline in the
    // layout, all thirteen earlier lookups succeed and the message ends in id/guideline.
    missingId: {
      id = R.id.cybenoNoteCheck;
      ImageView cybenoNoteCheck = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteCheck == null) {
        break missingId;
      }

      id = R.id.cybenoNoteHint;
      TextView cybenoNoteHint = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteHint == null) {
        break missingId;
      }

      id = R.id.cybenoNoteLearnMore;
      TextView cybenoNoteLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteLearnMore == null) {
        break missingId;
      }

      id = R.id.cybenoNoteMarketPriceTitle;
      TextView cybenoNoteMarketPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteMarketPriceTitle == null) {
        break missingId;
      }

      id = R.id.cybenoNoteMarketPriceValue;
      TextView cybenoNoteMarketPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteMarketPriceValue == null) {
        break missingId;
      }

      id = R.id.cybenoNotePoints;
      TextView cybenoNotePoints = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNotePoints == null) {
        break missingId;
      }

      id = R.id.cybenoNotePointsSummary;
      TextView cybenoNotePointsSummary = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNotePointsSummary == null) {
        break missingId;
      }

      // The Group is found by ID like any ordinary view. Assigning it to a Group variable requires
      // the XML element to be a Group, or the assignment throws ClassCastException.
      id = R.id.cybenoNoteSavingsGroup;
      Group cybenoNoteSavingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteSavingsGroup == null) {
        break missingId;
      }

      id = R.id.cybenoNoteSavingsTitle;
      TextView cybenoNoteSavingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteSavingsTitle == null) {
        break missingId;
      }

      id = R.id.cybenoNoteSavingsValue;
      TextView cybenoNoteSavingsValue = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteSavingsValue == null) {
        break missingId;
      }

      id = R.id.cybenoNoteSellingPriceTitle;
      TextView cybenoNoteSellingPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteSellingPriceTitle == null) {
        break missingId;
      }

      id = R.id.cybenoNoteSellingPriceValue;
      TextView cybenoNoteSellingPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.cybenoNoteTitle;
      TextView cybenoNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (cybenoNoteTitle == null) {
        break missingId;
      }

      // This lookup comes last, so a layout missing both the title and the Guideline reports only
      // the title.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new SectionDetailsCybenoNoteBinding((ConstraintLayout) rootView, cybenoNoteCheck,
          cybenoNoteHint, cybenoNoteLearnMore, cybenoNoteMarketPriceTitle,
          cybenoNoteMarketPriceValue, cybenoNotePoints, cybenoNotePointsSummary,
          cybenoNoteSavingsGroup, cybenoNoteSavingsTitle, cybenoNoteSavingsValue,
          cybenoNoteSellingPriceTitle, cybenoNoteSellingPriceValue, cybenoNoteTitle,
          guideline);
    }
    // Reached only through a break. The message uses the resource entry name rather than the
    // numeric ID, so logs show which XML view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
