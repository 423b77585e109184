/*
 * Holds typed references to the views of dialog_camera_select_groups: a ConstraintLayout root, a
 * LinearLayout, a NestedScrollView, a TextView and two MaterialButtons. inflate builds the tree
 * and hands its root to bind. bind checks each required child by id and throws
 * NullPointerException naming the first one it cannot find. The root is reachable both through
 * getRoot and through the public rootView field.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogCameraSelectGroupsBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it and the public rootView field end up as the same
   * ConstraintLayout object, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrll;

  @NonNull
  public final MaterialButton selectAll;

  @NonNull
  public final TextView textView5;

  /**
   * Takes the root twice, first as rootView_ and then as rootView, and bind passes its arguments
   * in this order.
   */
  private DialogCameraSelectGroupsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout container, @NonNull MaterialButton okBtn,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrll,
      @NonNull MaterialButton selectAll, @NonNull TextView textView5) {
    this.rootView_ = rootView_;
    this.container = container;
    this.okBtn = okBtn;
    this.rootView = rootView;
    this.scrll = scrll;
    this.selectAll = selectAll;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogCameraSelectGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters; the view is attached by hand when asked, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogCameraSelectGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_select_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSelectGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, okBtn, scrll, selectAll, textView5; a break at any step jumps to the
    // throw with id still set to that step's id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root needs no lookup and cannot break out, so id stays at R.id.okBtn here; if the root
      // is not a ConstraintLayout, the ClassCastException propagates directly and is not reported
      // as a missing view.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrll;
      NestedScrollView scrll = ViewBindings.findChildViewById(rootView, id);
      if (scrll == null) {
        break missingId;
      }

      id = R.id.selectAll;
      MaterialButton selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new DialogCameraSelectGroupsBinding((ConstraintLayout) rootView, container, okBtn,
          rootView_, scrll, selectAll, textView5);
    }
    // Example: if scrll is missing but container and okBtn exist, the message ends with the
    // resource name of R.id.scrll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
