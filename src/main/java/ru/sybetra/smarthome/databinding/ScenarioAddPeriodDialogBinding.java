/*
 * Binds the scenario_add_period_dialog layout to typed fields: two buttons, four text input fields
 * with four TextInputLayout wrappers, a nested LinearLayout and four text labels. inflate creates
 * the view tree from the layout and passes its root to bind. bind resolves every child by id and
 * only then calls the private constructor, so callers get either a fully populated binding or an
 * exception naming the first id that was not found. The root must be a LinearLayout, and it is
 * kept twice: privately for getRoot() and publicly as rootView, both pointing at the same object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class ScenarioAddPeriodDialogBinding implements ViewBinding {
  /**
   * Backs getRoot(). The trailing underscore keeps it distinct from the public rootView field,
   * which bind sets to the same root object.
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
  public final TextInputEditText minInputEn;

  @NonNull
  public final TextInputEditText minInputSt;

  /**
   * Not found by id: bind assigns it the cast root, so it equals getRoot() and offers no separate
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tlHEn;

  @NonNull
  public final TextInputLayout tlHst;

  @NonNull
  public final TextInputLayout tlMen;

  @NonNull
  public final TextInputLayout tlMst;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv4;

  /**
   * Private, so bind is the only path in. It performs no checks of its own and takes every view
   * already resolved.
   */
  private ScenarioAddPeriodDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk,
      @NonNull TextInputEditText hourInputEn, @NonNull TextInputEditText hourInputSt,
      @NonNull LinearLayout linearLayout6, @NonNull TextInputEditText minInputEn,
      @NonNull TextInputEditText minInputSt, @NonNull LinearLayout rootView,
      @NonNull TextInputLayout tlHEn, @NonNull TextInputLayout tlHst,
      @NonNull TextInputLayout tlMen, @NonNull TextInputLayout tlMst, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv4) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.hourInputEn = hourInputEn;
    this.hourInputSt = hourInputSt;
    this.linearLayout6 = linearLayout6;
    this.minInputEn = minInputEn;
    this.minInputSt = minInputSt;
    this.rootView = rootView;
    this.tlHEn = tlHEn;
    this.tlHst = tlHst;
    this.tlMen = tlMen;
    this.tlMst = tlMst;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ScenarioAddPeriodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioAddPeriodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to it is done explicitly below, so
    // attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.scenario_add_period_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioAddPeriodDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest one is reported.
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

      id = R.id.minInputEn;
      TextInputEditText minInputEn = ViewBindings.findChildViewById(rootView, id);
      if (minInputEn == null) {
        break missingId;
      }

      id = R.id.minInputSt;
      TextInputEditText minInputSt = ViewBindings.findChildViewById(rootView, id);
      if (minInputSt == null) {
        break missingId;
      }

      // This cast sits between the minInputSt and tlHEn lookups. If the root is not a
      // LinearLayout, ClassCastException is thrown here, before any later id is checked.
      LinearLayout root = (LinearLayout) rootView;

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

      id = R.id.tlMen;
      TextInputLayout tlMen = ViewBindings.findChildViewById(rootView, id);
      if (tlMen == null) {
        break missingId;
      }

      id = R.id.tlMst;
      TextInputLayout tlMst = ViewBindings.findChildViewById(rootView, id);
      if (tlMst == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The first argument and root are the same object, which fills both rootView_ and the public
      // rootView.
      return new ScenarioAddPeriodDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          hourInputEn, hourInputSt, linearLayout6, minInputEn, minInputSt, root, tlHEn, tlHst,
          tlMen, tlMst, tv1, tv2, tv21, tv4);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, if tv2 is
    // absent after tv1 is found, id is R.id.tv2 and the message ends with its full resource name,
    // <package>:id/tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
