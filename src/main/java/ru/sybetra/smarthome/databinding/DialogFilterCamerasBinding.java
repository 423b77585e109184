/*
 * Wraps the dialog_filter_cameras layout, whose root is a ConstraintLayout rather than a CardView,
 * and exposes nine children as typed final fields: two MaterialButtons, three TextInputEditTexts,
 * three TextInputLayouts and a TextView. Both inflate overloads read the layout and end in bind,
 * which may also be handed an already-inflated root. bind looks the children up by id one after
 * another and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogFilterCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton mbLoadButton;

  @NonNull
  public final TextInputEditText tietDate;

  @NonNull
  public final TextInputEditText tietEndTime;

  @NonNull
  public final TextInputEditText tietStartTime;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilEndTime;

  @NonNull
  public final TextInputLayout tilStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the nine views exactly as bind passes them, with no checks of its own, so every field
   * is non-null only because bind verified each lookup.
   */
  private DialogFilterCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull MaterialButton mbLoadButton,
      @NonNull TextInputEditText tietDate, @NonNull TextInputEditText tietEndTime,
      @NonNull TextInputEditText tietStartTime, @NonNull TextInputLayout tilDate,
      @NonNull TextInputLayout tilEndTime, @NonNull TextInputLayout tilStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.mbLoadButton = mbLoadButton;
    this.tietDate = tietDate;
    this.tietEndTime = tietEndTime;
    this.tietStartTime = tietStartTime;
    this.tilDate = tilDate;
    this.tilEndTime = tilEndTime;
    this.tilStartTime = tilStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the returned root has no parent
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the manual addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_filter_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterCamerasBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to the id being searched, skipping the
    // constructor.
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.mb_load_button;
      MaterialButton mbLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (mbLoadButton == null) {
        break missingId;
      }

      // The three edit texts are looked up before their TextInputLayouts, so if both tietDate and
      // tilDate are absent the error names tietDate.
      id = R.id.tietDate;
      TextInputEditText tietDate = ViewBindings.findChildViewById(rootView, id);
      if (tietDate == null) {
        break missingId;
      }

      id = R.id.tietEndTime;
      TextInputEditText tietEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tietEndTime == null) {
        break missingId;
      }

      id = R.id.tietStartTime;
      TextInputEditText tietStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tietStartTime == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilEndTime;
      TextInputLayout tilEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilEndTime == null) {
        break missingId;
      }

      id = R.id.tilStartTime;
      TextInputLayout tilStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the return type of getRoot, or this cast
      // throws ClassCastException.
      return new DialogFilterCamerasBinding((ConstraintLayout) rootView, btnReset, mbLoadButton,
          tietDate, tietEndTime, tietStartTime, tilDate, tilEndTime, tilStartTime, tvTitle);
    }
    // For example, a missing tilDate gives "Missing required view with ID:
    // ru.sybetra.smarthome:id/tilDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
