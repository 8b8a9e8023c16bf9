/*
 * Binds the fragment_more layout, a LinearLayout root with eight required children: four
 * LinearLayouts, one Button and three TextViews. bind resolves them one at a time in field order
 * and stops at the first ID it cannot find, throwing with that ID's name. Only when all eight are
 * found does it build the binding. inflate only creates the view tree and hands it to bind, so
 * both entry points share the same checks.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * accountDeletion and accountDeletionLayout come from separate IDs and are stored as separate
   * fields, and the binding does not relate them to each other.
   */
  @NonNull
  public final LinearLayout accountDeletion;

  @NonNull
  public final LinearLayout accountDeletionLayout;

  @NonNull
  public final LinearLayout blockLeaveFeedback;

  @NonNull
  public final TextView leaveFeedbackTitle;

  /**
   * Like every child here, this is only held. The binding sets no visibility or listener on it.
   */
  @NonNull
  public final LinearLayout moreDeveloperSettings;

  @NonNull
  public final Button myCybenoButton;

  @NonNull
  public final TextView myCybenoTextView;

  @NonNull
  public final TextView versionTextView;

  private FragmentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountDeletion, @NonNull LinearLayout accountDeletionLayout,
      @NonNull LinearLayout blockLeaveFeedback, @NonNull TextView leaveFeedbackTitle,
      @NonNull LinearLayout moreDeveloperSettings, @NonNull Button myCybenoButton,
      @NonNull TextView myCybenoTextView, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.accountDeletion = accountDeletion;
    this.accountDeletionLayout = accountDeletionLayout;
    this.blockLeaveFeedback = blockLeaveFeedback;
    this.leaveFeedbackTitle = leaveFeedbackTitle;
    this.moreDeveloperSettings = moreDeveloperSettings;
    this.myCybenoButton = myCybenoButton;
    this.myCybenoTextView = myCybenoTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // id always holds the ID just searched for. Whichever of the eight lookups breaks, it carries
    // its failing ID out of the block.
    int id;
    missingId: {
      id = R.id.accountDeletion;
      LinearLayout accountDeletion = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletion == null) {
        break missingId;
      }

      id = R.id.accountDeletionLayout;
      LinearLayout accountDeletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionLayout == null) {
        break missingId;
      }

      id = R.id.blockLeaveFeedback;
      LinearLayout blockLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (blockLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.leaveFeedbackTitle;
      TextView leaveFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.moreDeveloperSettings;
      LinearLayout moreDeveloperSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreDeveloperSettings == null) {
        break missingId;
      }

      id = R.id.myCybenoButton;
      Button myCybenoButton = ViewBindings.findChildViewById(rootView, id);
      if (myCybenoButton == null) {
        break missingId;
      }

      id = R.id.myCybenoTextView;
      TextView myCybenoTextView = ViewBindings.findChildViewById(rootView, id);
      if (myCybenoTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the field list. Swapping two
      // views of the same type here would still compile but would store each view in the wrong
      // field.
      return new FragmentMoreBinding((LinearLayout) rootView, accountDeletion,
          accountDeletionLayout, blockLeaveFeedback, leaveFeedbackTitle, moreDeveloperSettings,
          myCybenoButton, myCybenoTextView, versionTextView);
    }
    // Example: if only versionTextView is missing, the first seven lookups pass, the eighth breaks
    // with id equal to R.id.versionTextView, and the message ends in "id/versionTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
