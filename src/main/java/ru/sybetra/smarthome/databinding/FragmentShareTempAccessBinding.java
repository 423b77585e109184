/*
 * Holds typed references to the fragment_share_temp_access layout's ConstraintLayout root and nine
 * child views. Among them are a SkudAutoCompleteTextView, a TextInputLayout, a RecyclerView and a
 * MaterialButton. Both inflate overloads end in bind, which resolves the nine ids in a fixed order
 * and either constructs the binding or throws NullPointerException with the first missing id's
 * resource name. No instance exists with a null view field.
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
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.dialog.SkudAutoCompleteTextView;

/**
 * Implements ViewBinding, whose getRoot here returns the ConstraintLayout that bind received.
 */
public final class FragmentShareTempAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own SkudAutoCompleteTextView, so the layout must declare that class under
   * this id. A view of another class there makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final SkudAutoCompleteTextView etIntercom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbAction;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final TextInputLayout tilIntercom;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTimeTemporaryAccess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vLine;

  /**
   * Private so that construction happens only in bind, after every lookup succeeded. It copies
   * references and performs no checks.
   */
  private FragmentShareTempAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkudAutoCompleteTextView etIntercom, @NonNull ImageView ivClose,
      @NonNull MaterialButton mbAction, @NonNull RecyclerView rvHours,
      @NonNull TextInputLayout tilIntercom, @NonNull TextView tvDescription,
      @NonNull TextView tvTimeTemporaryAccess, @NonNull TextView tvTitle, @NonNull ImageView vLine) {
    this.rootView = rootView;
    this.etIntercom = etIntercom;
    this.ivClose = ivClose;
    this.mbAction = mbAction;
    this.rvHours = rvHours;
    this.tilIntercom = tilIntercom;
    this.tvDescription = tvDescription;
    this.tvTimeTemporaryAccess = tvTimeTemporaryAccess;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentShareTempAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareTempAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent. That is the view
    // bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_share_temp_access, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareTempAccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Any null lookup breaks out here with id naming the view that was not found. Only a full set
    // of views reaches the return.
    missingId: {
      // The order of these lookups decides which id the error reports. For example, if both
      // etIntercom and vLine are missing, the etIntercom check fails first and vLine is never
      // searched.
      id = R.id.etIntercom;
      // findChildViewById returns null when no descendant of rootView has the id. The returned
      // view is cast to the declared type at this assignment.
      SkudAutoCompleteTextView etIntercom = ViewBindings.findChildViewById(rootView, id);
      if (etIntercom == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbAction;
      MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAction == null) {
        break missingId;
      }

      id = R.id.rvHours;
      RecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.tilIntercom;
      TextInputLayout tilIntercom = ViewBindings.findChildViewById(rootView, id);
      if (tilIntercom == null) {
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

      id = R.id.vLine;
      ImageView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentShareTempAccessBinding((ConstraintLayout) rootView, etIntercom, ivClose,
          mbAction, rvHours, tilIntercom, tvDescription, tvTimeTemporaryAccess, tvTitle, vLine);
    }
    // getResourceName maps the failed id to its full resource name so the message reads as a
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
