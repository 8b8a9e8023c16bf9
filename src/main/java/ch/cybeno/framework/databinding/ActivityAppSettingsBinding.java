/*
 * Wraps the inflated app settings layout, whose root is a LinearLayout, and exposes its container,
 * text field, spinner and save button as fields. inflate builds the view tree and hands it to
 * bind, which looks up each child by id and fails fast, naming the first one that is absent. The
 * private constructor is reached only once every view is found, so no field is ever null.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;

@SuppressWarnings("all")
public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityAppSettings;

  @NonNull
  public final LinearLayout customDomainUrlContainer;

  @NonNull
  public final EditText customDomainUrlEditText;

  @NonNull
  public final Spinner domainSpinner;

  @NonNull
  public final Button saveButton;

  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAppSettings, @NonNull LinearLayout customDomainUrlContainer,
      @NonNull EditText customDomainUrlEditText, @NonNull Spinner domainSpinner,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.activityAppSettings = activityAppSettings;
    this.customDomainUrlContainer = customDomainUrlContainer;
    this.customDomainUrlEditText = customDomainUrlEditText;
    this.domainSpinner = domainSpinner;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while attaching is left
    // to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id pointing
    // at the view that was missing.
    missingId: {
      // The root itself doubles as this field, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout activityAppSettings = (LinearLayout) rootView;

      id = R.id.customDomainUrlContainer;
      LinearLayout customDomainUrlContainer = rootView.findViewById(id);
      if (customDomainUrlContainer == null) {
        break missingId;
      }

      id = R.id.customDomainUrlEditText;
      EditText customDomainUrlEditText = rootView.findViewById(id);
      if (customDomainUrlEditText == null) {
        break missingId;
      }

      id = R.id.domainSpinner;
      Spinner domainSpinner = rootView.findViewById(id);
      if (domainSpinner == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityAppSettingsBinding((LinearLayout) rootView, activityAppSettings,
          customDomainUrlContainer, customDomainUrlEditText, domainSpinner, saveButton);
    }
    // Example: if domainSpinner is absent, id holds R.id.domainSpinner and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
