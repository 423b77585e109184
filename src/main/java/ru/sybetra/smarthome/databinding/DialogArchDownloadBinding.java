/*
 * Binds the download dialog layout, whose root is a CardView, to typed fields for its cancel and
 * ok buttons, a duration text field and a time picker. inflate creates the tree and calls bind.
 * bind finds all four children by id in a fixed order and throws as soon as one is missing, so a
 * returned binding has every field non-null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.sybetra.smarthome.R;

public final class DialogArchDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText duration;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final TimePicker time;

  private DialogArchDownloadBinding(@NonNull CardView rootView, @NonNull MaterialButton cancel,
      @NonNull TextInputEditText duration, @NonNull MaterialButton ok, @NonNull TimePicker time) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.duration = duration;
    this.ok = ok;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static DialogArchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_arch_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchDownloadBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure message names the id that came back null. The order
    // cancel, duration, ok, time decides which missing view is reported when several are absent.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.duration;
      TextInputEditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.time;
      TimePicker time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws a ClassCastException even after
      // all children were found.
      return new DialogArchDownloadBinding((CardView) rootView, cancel, duration, ok, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
