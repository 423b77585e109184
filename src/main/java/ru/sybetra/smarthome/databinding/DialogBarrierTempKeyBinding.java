/*
 * Binds a dialog rooted in a ConstraintLayout to typed fields. It exposes a key link block with
 * its text and copy button, an image ivLine, two rows llDelete and llShare, an expiration text and
 * a title. inflate loads R.layout.dialog_barrier_temp_key and defers to bind. bind resolves eight
 * children by id and builds the binding only once all of them are found. Any missing child stops
 * the lookup and raises a NullPointerException naming that child's resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogBarrierTempKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyLink;

  @NonNull
  public final ImageButton ibCopy;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvKeyLink;

  @NonNull
  public final TextView tvTimeUntilExpiration;

  @NonNull
  public final TextView tvTitle;

  private DialogBarrierTempKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeyLink, @NonNull ImageButton ibCopy, @NonNull ImageView ivLine,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llShare, @NonNull TextView tvKeyLink,
      @NonNull TextView tvTimeUntilExpiration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clKeyLink = clKeyLink;
    this.ibCopy = ibCopy;
    this.ivLine = ivLine;
    this.llDelete = llDelete;
    this.llShare = llShare;
    this.tvKeyLink = tvKeyLink;
    this.tvTimeUntilExpiration = tvTimeUntilExpiration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarrierTempKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params. The root is added afterwards when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogBarrierTempKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_barrier_temp_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarrierTempKeyBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. The order below, from clKeyLink to tvTitle, fixes which id is
    // named when more than one view is missing.
    int id;
    missingId: {
      id = R.id.clKeyLink;
      ConstraintLayout clKeyLink = ViewBindings.findChildViewById(rootView, id);
      if (clKeyLink == null) {
        break missingId;
      }

      id = R.id.ibCopy;
      ImageButton ibCopy = ViewBindings.findChildViewById(rootView, id);
      if (ibCopy == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // The two rows use the ids ll_delete and ll_share, with underscores, while their fields drop
      // them. Renaming either id in the layout changes the R.id constant these lookups refer to.
      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvKeyLink;
      TextView tvKeyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLink == null) {
        break missingId;
      }

      id = R.id.tvTimeUntilExpiration;
      TextView tvTimeUntilExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUntilExpiration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. A different root type fails here
      // with a ClassCastException after every child lookup has succeeded.
      return new DialogBarrierTempKeyBinding((ConstraintLayout) rootView, clKeyLink, ibCopy,
          ivLine, llDelete, llShare, tvKeyLink, tvTimeUntilExpiration, tvTitle);
    }
    // Example: with ivLine absent, the block breaks with id equal to R.id.ivLine and its resource
    // name is appended to the message. Later views such as ll_delete are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
