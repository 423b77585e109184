/*
 * Binds the dialog_guest_intercoms_info layout, whose root is a CardView, to an OK button plus
 * title and contents text views. The inflate overloads inflate the layout and hand it to bind.
 * bind checks for the button, then the contents, then the title, and constructs the binding only
 * when all three exist.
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

public final class DialogGuestIntercomsInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnInfoOk;

  @NonNull
  public final TextView tvInfoContents;

  @NonNull
  public final TextView tvInfoTitle;

  private DialogGuestIntercomsInfoBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnInfoOk, @NonNull TextView tvInfoContents,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.btnInfoOk = btnInfoOk;
    this.tvInfoContents = tvInfoContents;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestIntercomsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated standalone and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestIntercomsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    // Attaching is handled manually just below.
    View root = inflater.inflate(R.layout.dialog_guest_intercoms_info, parent, false);
    // A caller that sets attachToParent must pass a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestIntercomsInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup failure breaks out here with id naming the absent child. For example, a missing
    // tvInfoContents stops the scan before tvInfoTitle is checked.
    missingId: {
      id = R.id.btnInfoOk;
      MaterialButton btnInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoOk == null) {
        break missingId;
      }

      id = R.id.tvInfoContents;
      TextView tvInfoContents = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContents == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The cast expects a CardView root and throws ClassCastException for any other type.
      return new DialogGuestIntercomsInfoBinding((CardView) rootView, btnInfoOk, tvInfoContents,
          tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
