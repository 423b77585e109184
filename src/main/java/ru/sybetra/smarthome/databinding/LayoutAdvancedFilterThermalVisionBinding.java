/*
 * Exposes the controls of the layout_advanced_filter_thermal_vision layout under a
 * ConstraintLayout root: a Switch, two EditTexts each with a CardView, a nested ConstraintLayout
 * and three TextViews. Callers inflate through either overload, and both feed bind. bind resolves
 * the nine children one at a time in a fixed order and builds the binding only once every one is
 * present. The first absent child in that order ends the lookups and is reported by resource name
 * in a NullPointerException, so a binding is never partly filled.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class LayoutAdvancedFilterThermalVisionBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdvancedFilter;

  @NonNull
  public final CardView cvFirstTemperature;

  @NonNull
  public final CardView cvSecondTemperature;

  @NonNull
  public final EditText etFirstTemperature;

  @NonNull
  public final EditText etSecondTemperature;

  @NonNull
  public final Switch switchAdvanced;

  @NonNull
  public final TextView tvAboutAdvancedFilter;

  @NonNull
  public final TextView tvAdvancedFilter;

  @NonNull
  public final TextView tvTemperature;

  private LayoutAdvancedFilterThermalVisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdvancedFilter, @NonNull CardView cvFirstTemperature,
      @NonNull CardView cvSecondTemperature, @NonNull EditText etFirstTemperature,
      @NonNull EditText etSecondTemperature, @NonNull Switch switchAdvanced,
      @NonNull TextView tvAboutAdvancedFilter, @NonNull TextView tvAdvancedFilter,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.clAdvancedFilter = clAdvancedFilter;
    this.cvFirstTemperature = cvFirstTemperature;
    this.cvSecondTemperature = cvSecondTemperature;
    this.etFirstTemperature = etFirstTemperature;
    this.etSecondTemperature = etSecondTemperature;
    this.switchAdvanced = switchAdvanced;
    this.tvAboutAdvancedFilter = tvAboutAdvancedFilter;
    this.tvAdvancedFilter = tvAdvancedFilter;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvancedFilterThermalVisionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvancedFilterThermalVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false gives the root layout params from the parent
    // without adding it. The addView below attaches only on request and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.layout_advanced_filter_thermal_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvancedFilterThermalVisionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the constructor's field order. If both EditTexts were absent, the reported id
    // would be et_first_temperature, because the block breaks at the first failure and never
    // reaches the second.
    missingId: {
      id = R.id.cl_advanced_filter;
      ConstraintLayout clAdvancedFilter = ViewBindings.findChildViewById(rootView, id);
      if (clAdvancedFilter == null) {
        break missingId;
      }

      id = R.id.cv_first_temperature;
      CardView cvFirstTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvFirstTemperature == null) {
        break missingId;
      }

      id = R.id.cv_second_temperature;
      CardView cvSecondTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvSecondTemperature == null) {
        break missingId;
      }

      id = R.id.et_first_temperature;
      EditText etFirstTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etFirstTemperature == null) {
        break missingId;
      }

      id = R.id.et_second_temperature;
      EditText etSecondTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etSecondTemperature == null) {
        break missingId;
      }

      id = R.id.switch_advanced;
      Switch switchAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_about_advanced_filter;
      TextView tvAboutAdvancedFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAdvancedFilter == null) {
        break missingId;
      }

      id = R.id.tv_advanced_filter;
      TextView tvAdvancedFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedFilter == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new LayoutAdvancedFilterThermalVisionBinding((ConstraintLayout) rootView,
          clAdvancedFilter, cvFirstTemperature, cvSecondTemperature, etFirstTemperature,
          etSecondTemperature, switchAdvanced, tvAboutAdvancedFilter, tvAdvancedFilter,
          tvTemperature);
    }
    // getResourceName turns the stored numeric id back into its resource name for the message,
    // e.g. naming switch_advanced if that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
