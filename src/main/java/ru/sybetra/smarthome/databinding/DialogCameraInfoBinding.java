/*
 * Binds a camera info dialog on a CardView root with a copy button and five text views: ttTarif,
 * tvAdress, tvCameraNumber, tvTariff and tvTimezone. inflate loads R.layout.dialog_camera_info and
 * passes the root to bind. bind finds the six children in a fixed order and builds the binding
 * only when all are present. The first missing one is reported in a NullPointerException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogCameraInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton mbCopyButton;

  /**
   * This is a separate view from tvTariff below, since each comes from its own id, tt_tarif and
   * tv_tariff.
   */
  @NonNull
  public final TextView ttTarif;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvCameraNumber;

  @NonNull
  public final TextView tvTariff;

  @NonNull
  public final TextView tvTimezone;

  private DialogCameraInfoBinding(@NonNull CardView rootView,
      @NonNull MaterialButton mbCopyButton, @NonNull TextView ttTarif, @NonNull TextView tvAdress,
      @NonNull TextView tvCameraNumber, @NonNull TextView tvTariff, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.mbCopyButton = mbCopyButton;
    this.ttTarif = ttTarif;
    this.tvAdress = tvAdress;
    this.tvCameraNumber = tvCameraNumber;
    this.tvTariff = tvTariff;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the parent supplies only layout params. attachToParent true requires a
   * non-null parent for addView.
   */
  @NonNull
  public static DialogCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message names the view that failed.
    int id;
    missingId: {
      // Layout ids here use underscores while fields use camel case, so a field such as
      // mbCopyButton maps to R.id.mb_copy_button.
      id = R.id.mb_copy_button;
      MaterialButton mbCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (mbCopyButton == null) {
        break missingId;
      }

      id = R.id.tt_tarif;
      TextView ttTarif = ViewBindings.findChildViewById(rootView, id);
      if (ttTarif == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_camera_number;
      TextView tvCameraNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNumber == null) {
        break missingId;
      }

      id = R.id.tv_tariff;
      TextView tvTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvTariff == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new DialogCameraInfoBinding((CardView) rootView, mbCopyButton, ttTarif, tvAdress,
          tvCameraNumber, tvTariff, tvTimezone);
    }
    // Example: with tv_adress absent, the break happens with id equal to R.id.tv_adress, and the
    // remaining three text views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
