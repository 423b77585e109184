/*
 * Gives typed access to the views of the fragment_player_live_land layout, including a
 * JoystickView, a ViewPager and the menu buttons. inflate creates the view tree and hands it to
 * bind, which checks every required child by id and only then builds the binding through the
 * private constructor. If any child is missing, bind throws a NullPointerException with that id's
 * resource name instead of returning a partly filled binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickView;

/**
 * Only bind can build an instance; all references are final and set once.
 */
public final class FragmentPlayerLiveLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton archBtn;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton btnFullscreen;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final MaterialButton eventsBtn;

  @NonNull
  public final MaterialButton favBtn;

  @NonNull
  public final JoystickView joystick;

  @NonNull
  public final ViewPager livePager;

  @NonNull
  public final LinearLayout llPlayerMenu;

  @NonNull
  public final MaterialButton openBtn;

  /**
   * Set to the root view itself rather than found by id, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialButton settingsBtn;

  /**
   * bind calls this only after every view is found, so no argument is null. Several parameters are
   * MaterialButtons, so the argument order in bind must match this one exactly.
   */
  private FragmentPlayerLiveLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton archBtn, @NonNull MaterialButton back,
      @NonNull MaterialButton btnFullscreen, @NonNull ConstraintLayout controlLayout,
      @NonNull MaterialButton eventsBtn, @NonNull MaterialButton favBtn,
      @NonNull JoystickView joystick, @NonNull ViewPager livePager,
      @NonNull LinearLayout llPlayerMenu, @NonNull MaterialButton openBtn,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialButton settingsBtn) {
    this.rootView = rootView;
    this.archBtn = archBtn;
    this.back = back;
    this.btnFullscreen = btnFullscreen;
    this.controlLayout = controlLayout;
    this.eventsBtn = eventsBtn;
    this.favBtn = favBtn;
    this.joystick = joystick;
    this.livePager = livePager;
    this.llPlayerMenu = llPlayerMenu;
    this.openBtn = openBtn;
    this.rootContainer = rootContainer;
    this.settingsBtn = settingsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLiveLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLiveLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so root is the layout's own root view rather than the
    // parent that LayoutInflater returns after attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_player_live_land, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first id not found is the one named in the exception. A
   * found view of the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentPlayerLiveLandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.archBtn;
      MaterialButton archBtn = ViewBindings.findChildViewById(rootView, id);
      if (archBtn == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      MaterialButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.eventsBtn;
      MaterialButton eventsBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventsBtn == null) {
        break missingId;
      }

      id = R.id.favBtn;
      MaterialButton favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.joystick;
      JoystickView joystick = ViewBindings.findChildViewById(rootView, id);
      if (joystick == null) {
        break missingId;
      }

      id = R.id.livePager;
      ViewPager livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      // The resource id is ll_player_menu while the field is llPlayerMenu; renaming the id in the
      // layout means changing this lookup too.
      id = R.id.ll_player_menu;
      LinearLayout llPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerMenu == null) {
        break missingId;
      }

      id = R.id.openBtn;
      MaterialButton openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      // Cast before settingsBtn is looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here once all earlier ids were found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.settingsBtn;
      MaterialButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      return new FragmentPlayerLiveLandBinding((ConstraintLayout) rootView, archBtn, back,
          btnFullscreen, controlLayout, eventsBtn, favBtn, joystick, livePager, llPlayerMenu,
          openBtn, rootContainer, settingsBtn);
    }
    // The reported name looks like "ru.sybetra.smarthome:id/joystick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
