/*
 * Binds the language picker, a LinearLayout holding a header TextView and four RadioButtons.
 * inflate creates the layout and hands it to bind. bind resolves the five children one by one,
 * stops at the first absent one with a NullPointerException, and otherwise builds the binding with
 * all fields set. No selection state is kept here; callers read or change the buttons themselves.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

public final class FragmentLanguageSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton languageDe;

  @NonNull
  public final RadioButton languageEn;

  @NonNull
  public final RadioButton languageFr;

  /**
   * A TextView, unlike the four RadioButton fields, though it is bound by the same rule.
   */
  @NonNull
  public final TextView languageHeader;

  @NonNull
  public final RadioButton languageIt;

  private FragmentLanguageSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton languageDe, @NonNull RadioButton languageEn,
      @NonNull RadioButton languageFr, @NonNull TextView languageHeader,
      @NonNull RadioButton languageIt) {
    this.rootView = rootView;
    this.languageDe = languageDe;
    this.languageEn = languageEn;
    this.languageFr = languageFr;
    this.languageHeader = languageHeader;
    this.languageIt = languageIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then calls addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_language_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so the header is checked after language_fr and before language_it.
   * The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentLanguageSwitcherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.language_de;
      RadioButton languageDe = ViewBindings.findChildViewById(rootView, id);
      if (languageDe == null) {
        break missingId;
      }

      id = R.id.language_en;
      RadioButton languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_fr;
      RadioButton languageFr = ViewBindings.findChildViewById(rootView, id);
      if (languageFr == null) {
        break missingId;
      }

      // If both language_fr and language_header were missing, the check on language_fr would
      // already have broken out, so this line would not run.
      id = R.id.language_header;
      TextView languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }

      id = R.id.language_it;
      RadioButton languageIt = ViewBindings.findChildViewById(rootView, id);
      if (languageIt == null) {
        break missingId;
      }

      return new FragmentLanguageSwitcherBinding((LinearLayout) rootView, languageDe, languageEn,
          languageFr, languageHeader, languageIt);
    }
    // The reported name comes from the id assigned most recently before the break. For example, an
    // absent language_it yields its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
