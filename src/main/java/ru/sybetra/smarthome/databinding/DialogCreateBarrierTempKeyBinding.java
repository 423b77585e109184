/*
 * Binds the dialog_create_barrier_temp_key layout, whose root is a ConstraintLayout. The binding
 * exposes a line image, the mbCreate button, the rvHours list and three text views. inflate builds
 * the tree unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * the six children in order and either returns a binding with all of them or throws, naming the
 * first one it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogCreateBarrierTempKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final MaterialButton mbCreate;

  /**
   * The RecyclerView is only bound here. This class sets no adapter or layout manager on it, so
   * the caller must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTimeTemporaryAccess;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind after all six lookups succeed.
   */
  private DialogCreateBarrierTempKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLine, @NonNull MaterialButton mbCreate, @NonNull RecyclerView rvHours,
      @NonNull TextView tvDescription, @NonNull TextView tvTimeTemporaryAccess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.mbCreate = mbCreate;
    this.rvHours = rvHours;
    this.tvDescription = tvDescription;
    this.tvTimeTemporaryAccess = tvTimeTemporaryAccess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateBarrierTempKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateBarrierTempKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root rather than the parent; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_create_barrier_temp_key, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateBarrierTempKeyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The order is ivLine, mbCreate, rvHours, tvDescription, tvTimeTemporaryAccess, tvTitle. For
    // example, with rvHours and tvTitle both missing, the block exits at rvHours and the error
    // names only rvHours.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.mbCreate;
      MaterialButton mbCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbCreate == null) {
        break missingId;
      }

      id = R.id.rvHours;
      RecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTimeTemporaryAccess;
      TextView tvTimeTemporaryAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTemporaryAccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every view is non-null here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogCreateBarrierTempKeyBinding((ConstraintLayout) rootView, ivLine, mbCreate,
          rvHours, tvDescription, tvTimeTemporaryAccess, tvTitle);
    }
    // getResourceName yields the full resource name, so the thrown message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
