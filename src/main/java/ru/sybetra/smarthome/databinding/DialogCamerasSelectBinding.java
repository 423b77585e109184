/*
 * Exposes the views of dialog_cameras_select as non-null public fields: a CardView root with two
 * Buttons, an EditText, a LinearLayout, a MaterialButton, a RecyclerView, two TextViews and a
 * plain View. inflate creates the tree and hands its root to bind. bind looks up the nine children
 * in a fixed order and builds the holder only when every one exists. A missing child makes bind
 * throw a NullPointerException carrying that child's resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogCamerasSelectBinding implements ViewBinding {
  /**
   * Root of the tree, handed out by getRoot; bind casts the view it receives to CardView only
   * after all children were found.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as Button, so this lookup also accepts a subclass such as MaterialButton, while
   * mbLoadButton requires a MaterialButton.
   */
  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout llCities;

  @NonNull
  public final MaterialButton mbLoadButton;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCameras;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view with the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, reached only from bind with views already checked for null; argument order must match
   * bind's call.
   */
  private DialogCamerasSelectBinding(@NonNull CardView rootView, @NonNull Button btnReset,
      @NonNull Button btnSelectAll, @NonNull EditText et, @NonNull LinearLayout llCities,
      @NonNull MaterialButton mbLoadButton, @NonNull RecyclerView rv, @NonNull TextView tvCameras,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSelectAll = btnSelectAll;
    this.et = et;
    this.llCities = llCities;
    this.mbLoadButton = mbLoadButton;
    this.rv = rv;
    this.tvCameras = tvCameras;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCamerasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; when attachToParent is true it must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static DialogCamerasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cameras_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCamerasSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_reset, btn_select_all, et, ll_cities, mb_load_button, rv, tv_cameras,
    // tv_title, v_line; a break at any step skips the constructor with id still at that step.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll_cities;
      LinearLayout llCities = ViewBindings.findChildViewById(rootView, id);
      if (llCities == null) {
        break missingId;
      }

      id = R.id.mb_load_button;
      MaterialButton mbLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (mbLoadButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cameras;
      TextView tvCameras = ViewBindings.findChildViewById(rootView, id);
      if (tvCameras == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException, not the missing-view error, if the root is
      // not a CardView.
      return new DialogCamerasSelectBinding((CardView) rootView, btnReset, btnSelectAll, et,
          llCities, mbLoadButton, rv, tvCameras, tvTitle, vLine);
    }
    // Example: if et is missing but btn_reset and btn_select_all were found, id still holds
    // R.id.et, so the message ends with the resource name of et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
