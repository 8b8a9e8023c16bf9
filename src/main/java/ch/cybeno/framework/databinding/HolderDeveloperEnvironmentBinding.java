/*
 * Binds a developer settings holder: a LinearLayout with a RadioGroup and three RadioButtons for
 * the custom, development and live choices. The inflate overloads produce the layout and pass it
 * to bind. bind resolves the four views by id and constructs the binding only when all are
 * present. The group and the buttons are looked up separately, and this class does not check that
 * the buttons sit inside the group.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class HolderDeveloperEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton developerEnvironmentCustom;

  @NonNull
  public final RadioButton developerEnvironmentDevelopment;

  @NonNull
  public final RadioButton developerEnvironmentLive;

  /**
   * Held as its own field, so callers can listen for checked changes on the group while still
   * reaching each button directly.
   */
  @NonNull
  public final RadioGroup developerEnvironmentRadioGroup;

  private HolderDeveloperEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton developerEnvironmentCustom,
      @NonNull RadioButton developerEnvironmentDevelopment,
      @NonNull RadioButton developerEnvironmentLive,
      @NonNull RadioGroup developerEnvironmentRadioGroup) {
    this.rootView = rootView;
    this.developerEnvironmentCustom = developerEnvironmentCustom;
    this.developerEnvironmentDevelopment = developerEnvironmentDevelopment;
    this.developerEnvironmentLive = developerEnvironmentLive;
    this.developerEnvironmentRadioGroup = developerEnvironmentRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDeveloperEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDeveloperEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation; attaching, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_developer_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Buttons are checked in the order custom, development, live, and the group is checked last.
   * Only after that is the root cast to LinearLayout.
   */
  @NonNull
  public static HolderDeveloperEnvironmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.developerEnvironmentCustom;
      RadioButton developerEnvironmentCustom = ViewBindings.findChildViewById(rootView, id);
      if (developerEnvironmentCustom == null) {
        break missingId;
      }

      id = R.id.developerEnvironmentDevelopment;
      RadioButton developerEnvironmentDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (developerEnvironmentDevelopment == null) {
        break missingId;
      }

      id = R.id.developerEnvironmentLive;
      RadioButton developerEnvironmentLive = ViewBindings.findChildViewById(rootView, id);
      if (developerEnvironmentLive == null) {
        break missingId;
      }

      // Even with all three buttons found, an absent group id still aborts binding here.
      id = R.id.developerEnvironmentRadioGroup;
      RadioGroup developerEnvironmentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (developerEnvironmentRadioGroup == null) {
        break missingId;
      }

      return new HolderDeveloperEnvironmentBinding((LinearLayout) rootView,
          developerEnvironmentCustom, developerEnvironmentDevelopment, developerEnvironmentLive,
          developerEnvironmentRadioGroup);
    }
    // The id left from the failed step becomes a resource name. If developerEnvironmentLive is
    // absent, the exception names it, and the group is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
