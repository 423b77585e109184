/*
 * Wraps the dialog_filter_affects layout and gives typed, non-null access to its CardView root and
 * eleven children: four AutoCompleteTextViews, four TextInputLayouts, a plain Button, a
 * MaterialButton and a TextView. Instances come only from bind, reached directly or through either
 * inflate overload after the layout is read and optionally attached to a parent. bind resolves
 * each child by id in declaration order and stops at the first one that cannot be found, turning
 * its id into a resource name for a NullPointerException. The fields are final and set once, so a
 * binding keeps the views found at bind time.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogFilterAffectsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvDevices;

  @NonNull
  public final AutoCompleteTextView actvFirstDate;

  @NonNull
  public final AutoCompleteTextView actvSecondDate;

  @NonNull
  public final AutoCompleteTextView actvTypes;

  @NonNull
  public final TextInputLayout aleks;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final MaterialButton mbLoadButton;

  @NonNull
  public final TextInputLayout tilDevice;

  @NonNull
  public final TextInputLayout tilDevice12;

  @NonNull
  public final TextInputLayout tilFirstDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and the eleven views in the order bind finds them and stores them unchanged; it
   * checks nothing itself and relies on bind having rejected nulls.
   */
  private DialogFilterAffectsBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvDevices, @NonNull AutoCompleteTextView actvFirstDate,
      @NonNull AutoCompleteTextView actvSecondDate, @NonNull AutoCompleteTextView actvTypes,
      @NonNull TextInputLayout aleks, @NonNull Button btnReset,
      @NonNull MaterialButton mbLoadButton, @NonNull TextInputLayout tilDevice,
      @NonNull TextInputLayout tilDevice12, @NonNull TextInputLayout tilFirstDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actvDevices = actvDevices;
    this.actvFirstDate = actvFirstDate;
    this.actvSecondDate = actvSecondDate;
    this.actvTypes = actvTypes;
    this.aleks = aleks;
    this.btnReset = btnReset;
    this.mbLoadButton = mbLoadButton;
    this.tilDevice = tilDevice;
    this.tilDevice12 = tilDevice12;
    this.tilFirstDate = tilFirstDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterAffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterAffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter_affects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterAffectsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the constructor; id still holds the id
    // of the lookup that failed.
    missingId: {
      id = R.id.actv_devices;
      AutoCompleteTextView actvDevices = ViewBindings.findChildViewById(rootView, id);
      if (actvDevices == null) {
        break missingId;
      }

      id = R.id.actv_first_date;
      AutoCompleteTextView actvFirstDate = ViewBindings.findChildViewById(rootView, id);
      if (actvFirstDate == null) {
        break missingId;
      }

      id = R.id.actv_second_date;
      AutoCompleteTextView actvSecondDate = ViewBindings.findChildViewById(rootView, id);
      if (actvSecondDate == null) {
        break missingId;
      }

      id = R.id.actv_types;
      AutoCompleteTextView actvTypes = ViewBindings.findChildViewById(rootView, id);
      if (actvTypes == null) {
        break missingId;
      }

      id = R.id.aleks;
      TextInputLayout aleks = ViewBindings.findChildViewById(rootView, id);
      if (aleks == null) {
        break missingId;
      }

      // btnReset is declared as a plain Button, so any Button subclass with this id is accepted; a
      // view of another class makes the assignment throw ClassCastException.
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.mb_load_button;
      MaterialButton mbLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (mbLoadButton == null) {
        break missingId;
      }

      id = R.id.til_device;
      TextInputLayout tilDevice = ViewBindings.findChildViewById(rootView, id);
      if (tilDevice == null) {
        break missingId;
      }

      id = R.id.til_device12;
      TextInputLayout tilDevice12 = ViewBindings.findChildViewById(rootView, id);
      if (tilDevice12 == null) {
        break missingId;
      }

      id = R.id.til_first_date;
      TextInputLayout tilFirstDate = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException
      // unless rootView is a CardView.
      return new DialogFilterAffectsBinding((CardView) rootView, actvDevices, actvFirstDate,
          actvSecondDate, actvTypes, aleks, btnReset, mbLoadButton, tilDevice, tilDevice12,
          tilFirstDate, tvTitle);
    }
    // getResourceName yields the package:type/name form, giving for example "Missing required view
    // with ID: ru.sybetra.smarthome:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
