/*
 * Binds an event row whose LinearLayout root holds nine required children: three images, a nested
 * ConstraintLayout, and five text views. The inflate overloads create the row and call bind, which
 * can also wrap an existing view. bind looks the nine ids up in a fixed order and either returns a
 * binding with every field set or throws, naming the first one missing. All fields are final and
 * set once in the private constructor, so a binding always refers to the same views.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemCamerasEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A child ConstraintLayout found by id, distinct from rootView, which is the outer LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llRootView;

  @NonNull
  public final ImageView nxt;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNameCamera;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the nine
   * views is non-null.
   */
  private ItemCamerasEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout llRootView, @NonNull ImageView nxt,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvNameCamera,
      @NonNull TextView tvPostTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPreview = ivPreview;
    this.llRootView = llRootView;
    this.nxt = nxt;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvNameCamera = tvNameCamera;
    this.tvPostTitle = tvPostTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCamerasEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCamerasEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to parent below, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cameras_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCamerasEventBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The lookup order is iv, iv_preview, llRootView, nxt, then the five text views; each check
      // runs only if all earlier ones succeeded.
      id = R.id.llRootView;
      ConstraintLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.nxt;
      ImageView nxt = ViewBindings.findChildViewById(rootView, id);
      if (nxt == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name_camera;
      TextView tvNameCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCamera == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // after all nine lookups have succeeded.
      return new ItemCamerasEventBinding((LinearLayout) rootView, iv, ivPreview, llRootView, nxt,
          tvDate, tvDuration, tvNameCamera, tvPostTitle, tvTitle);
    }
    // Only the first missing id is reported: if both tv_date and tv_duration are absent, the break
    // comes at tv_date, id still holds R.id.tv_date, and the message names tv_date alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
