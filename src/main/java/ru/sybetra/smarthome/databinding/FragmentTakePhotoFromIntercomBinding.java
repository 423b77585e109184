/*
 * Holds the fragment_take_photo_from_intercom layout, rooted in a CoordinatorLayout, in typed
 * fields for ten required views. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each ID in turn, stops at the first one missing and throws with that
 * resource's name; otherwise it casts the root and calls the private constructor. No field can be
 * null once a binding exists.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentTakePhotoFromIntercomBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot returns it without a cast by callers; bind's cast
   * enforces that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final FrameLayout flPlayerError;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final MaterialButton mbTakePhoto;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private FragmentTakePhotoFromIntercomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clContainer,
      @NonNull FrameLayout flPlayerContainer, @NonNull FrameLayout flPlayerError,
      @NonNull LinearLayout llHint, @NonNull LinearLayout llProgress,
      @NonNull MaterialButton mbTakePhoto, @NonNull ScrollView svContainer,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clContainer = clContainer;
    this.flPlayerContainer = flPlayerContainer;
    this.flPlayerError = flPlayerError;
    this.llHint = llHint;
    this.llProgress = llProgress;
    this.mbTakePhoto = mbTakePhoto;
    this.svContainer = svContainer;
    this.topAppBar = topAppBar;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoFromIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePhotoFromIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout root rather than
    // the parent. The root is added by hand next, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_take_photo_from_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePhotoFromIntercomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all ten lookups one error path: a null breaks out with id still
    // naming the view that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The resource IDs are snake_case while the fields are camelCase; the error message shows
      // the ID's resource name, not the field name.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = R.id.fl_player_error;
      FrameLayout flPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerError == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.mb_take_photo;
      MaterialButton mbTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (mbTakePhoto == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      return new FragmentTakePhotoFromIntercomBinding((CoordinatorLayout) rootView, appbar,
          clContainer, flPlayerContainer, flPlayerError, llHint, llProgress, mbTakePhoto,
          svContainer, topAppBar, tvTimer);
    }
    // For example, if appbar and cl_container are found but fl_player_container is not, the
    // message carries the resource name of R.id.fl_player_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
