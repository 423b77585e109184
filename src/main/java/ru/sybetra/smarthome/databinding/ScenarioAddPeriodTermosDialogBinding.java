/*
 * Binds the scenario_add_period_termos_dialog layout to typed fields for its buttons, text inputs,
 * checkbox, panels and labels. inflate creates the view tree and hands its root to bind, which
 * looks up each required child by id in a fixed order. The binding is built through the private
 * constructor only when every child is present; otherwise bind throws, naming the first missing
 * id. There are two LinearLayout fields: rootView_ is the layout root returned by getRoot(), while
 * the public rootView is a separate child view found by its own id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class ScenarioAddPeriodTermosDialogBinding implements ViewBinding {
  /**
   * The layout root. getRoot() returns this, not the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextInputEditText hourInputEn;

  @NonNull
  public final TextInputEditText hourInputSt;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialCheckBox othDays;

  @NonNull
  public final LinearLayout othDaysPanel;

  @NonNull
  public final TextInputEditText othDaysTemp;

  /**
   * A descendant looked up under R.id.rootView, distinct from the root held in rootView_. Code
   * reading binding.rootView therefore gets that child rather than getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText targetTemp;

  @NonNull
  public final TextInputLayout tlHEn;

  @NonNull
  public final TextInputLayout tlHst;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  /**
   * Private, so only bind creates instances. It relies on every argument having already been
   * checked for null.
   */
  private ScenarioAddPeriodTermosDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk,
      @NonNull TextInputEditText hourInputEn, @NonNull TextInputEditText hourInputSt,
      @NonNull LinearLayout linearLayout6, @NonNull MaterialCheckBox othDays,
      @NonNull LinearLayout othDaysPanel, @NonNull TextInputEditText othDaysTemp,
      @NonNull LinearLayout rootView, @NonNull TextInputEditText targetTemp,
      @NonNull TextInputLayout tlHEn, @NonNull TextInputLayout tlHst, @NonNull TextView tv1,
      @NonNull TextView tv21) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.hourInputEn = hourInputEn;
    this.hourInputSt = hourInputSt;
    this.linearLayout6 = linearLayout6;
    this.othDays = othDays;
    this.othDaysPanel = othDaysPanel;
    this.othDaysTemp = othDaysTemp;
    this.rootView = rootView;
    this.targetTemp = targetTemp;
    this.tlHEn = tlHEn;
    this.tlHst = tlHst;
    this.tv1 = tv1;
    this.tv21 = tv21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ScenarioAddPeriodTermosDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioAddPeriodTermosDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scenario_add_period_termos_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioAddPeriodTermosDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each lookup reuses id, so on any failure id names the view that was not found. The search
      // ends at the first null.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.hourInputEn;
      TextInputEditText hourInputEn = ViewBindings.findChildViewById(rootView, id);
      if (hourInputEn == null) {
        break missingId;
      }

      id = R.id.hourInputSt;
      TextInputEditText hourInputSt = ViewBindings.findChildViewById(rootView, id);
      if (hourInputSt == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.othDays;
      MaterialCheckBox othDays = ViewBindings.findChildViewById(rootView, id);
      if (othDays == null) {
        break missingId;
      }

      id = R.id.othDaysPanel;
      LinearLayout othDaysPanel = ViewBindings.findChildViewById(rootView, id);
      if (othDaysPanel == null) {
        break missingId;
      }

      id = R.id.othDaysTemp;
      TextInputEditText othDaysTemp = ViewBindings.findChildViewById(rootView, id);
      if (othDaysTemp == null) {
        break missingId;
      }

      // A child view that carries the id "rootView" inside the layout.
      id = R.id.rootView;
      // Stored as the public rootView, separate from the layout root that is passed first to the
      // constructor.
      LinearLayout rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.targetTemp;
      TextInputEditText targetTemp = ViewBindings.findChildViewById(rootView, id);
      if (targetTemp == null) {
        break missingId;
      }

      id = R.id.tlHEn;
      TextInputLayout tlHEn = ViewBindings.findChildViewById(rootView, id);
      if (tlHEn == null) {
        break missingId;
      }

      id = R.id.tlHst;
      TextInputLayout tlHst = ViewBindings.findChildViewById(rootView, id);
      if (tlHst == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      // The cast runs only after all fourteen children are found. If the root is not a
      // LinearLayout, ClassCastException is thrown rather than the missing-view error.
      return new ScenarioAddPeriodTermosDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          hourInputEn, hourInputSt, linearLayout6, othDays, othDaysPanel, othDaysTemp,
          rootViewChild, targetTemp, tlHEn, tlHst, tv1, tv21);
    }
    // Example: if othDays is absent, the first five lookups succeed, the break leaves id as
    // R.id.othDays, and the message ends with <package>:id/othDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
