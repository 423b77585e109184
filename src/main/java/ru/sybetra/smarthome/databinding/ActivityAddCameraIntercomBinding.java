/*
 * Inflates or wraps the add-camera/intercom activity layout and holds typed references to six
 * required child views under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks each id up in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. All fields are final, so a binding
 * always points at the hierarchy it was built from.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.sybetra.smarthome.R;

public final class ActivityAddCameraIntercomBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final MaterialButton mbNavigateBack;

  @NonNull
  public final FragmentContainerView navHostFragmentContentAddCameraIntercom;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field is
   * ever null.
   */
  private ActivityAddCameraIntercomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull MaterialButton mbClose,
      @NonNull MaterialButton mbNavigateBack,
      @NonNull FragmentContainerView navHostFragmentContentAddCameraIntercom,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.mbClose = mbClose;
    this.mbNavigateBack = mbNavigateBack;
    this.navHostFragmentContentAddCameraIntercom = navHostFragmentContentAddCameraIntercom;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params, and addView
    // below does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_camera_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraIntercomBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out with id still holding that lookup's
    // id, and the code after the block reports that id.
    missingId: {
      id = R.id.appBarLayout2;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.mb_navigate_back;
      MaterialButton mbNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (mbNavigateBack == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_add_camera_intercom;
      FragmentContainerView navHostFragmentContentAddCameraIntercom = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentAddCameraIntercom == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddCameraIntercomBinding((ConstraintLayout) rootView, appBarLayout2,
          mbClose, mbNavigateBack, navHostFragmentContentAddCameraIntercom, progressIndicator,
          toolbar);
    }
    // Example: if appBarLayout2 is found but mb_close is missing, id is R.id.mb_close, and the
    // message names it even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
