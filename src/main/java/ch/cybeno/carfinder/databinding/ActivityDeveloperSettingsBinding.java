/*
 * Binds a layout whose only bound view is its root RecyclerView, so bind needs no id lookup and
 * just casts the root. rootView and developerSettingsList therefore refer to the same object.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.carfinder.R;

/**
 * Binding for the developer settings screen, whose root RecyclerView doubles as
 * developerSettingsList.
 */
public final class ActivityDeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView developerSettingsList;

  private ActivityDeveloperSettingsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView developerSettingsList) {
    this.rootView = rootView;
    this.developerSettingsList = developerSettingsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent is done by hand after inflating, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperSettingsBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here. A root that is not a RecyclerView fails at the cast with
    // a ClassCastException instead of the missing-id message used by the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView developerSettingsList = (RecyclerView) rootView;

    return new ActivityDeveloperSettingsBinding((RecyclerView) rootView, developerSettingsList);
  }
}
