/*
 * Wraps the fragment_settings_all layout. inflate inflates it and calls bind, which looks up a
 * LinearLayout container and a CustomToolbar under the root LinearLayout and throws naming the
 * first id it cannot find. The root is exposed twice, as getRoot's value and as rootSettingView,
 * and both refer to the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentSettingsAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Same object as rootView. bind assigns it from the cast root instead of a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout rootSettingView;

  @NonNull
  public final CustomToolbar tbSettings;

  private FragmentSettingsAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout rootSettingView,
      @NonNull CustomToolbar tbSettings) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.rootSettingView = rootSettingView;
    this.tbSettings = tbSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. Attaching to parent
    // happens just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAllBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's id, skipping the
    // return.
    missingId: {
      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      // No lookup or null check here: the root view itself fills this reference, so this step
      // cannot break out of the block.
      LinearLayout rootSettingView = (LinearLayout) rootView;

      id = R.id.tb_settings;
      CustomToolbar tbSettings = ViewBindings.findChildViewById(rootView, id);
      if (tbSettings == null) {
        break missingId;
      }

      return new FragmentSettingsAllBinding((LinearLayout) rootView, llSettings, rootSettingView,
          tbSettings);
    }
    // If ll_settings is missing, the tb_settings lookup never runs and the message names
    // ll_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
