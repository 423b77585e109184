/*
 * Binds the portrait live-player layout to typed view references. Both inflate overloads build the
 * tree from R.layout.fragment_player_live_port and pass its root to bind, which finds each
 * required child by id and hands them all to the private constructor in one step. Calling bind
 * directly on a root that is already inflated takes the same path, so the missing-view check runs
 * before any binding exists. No field changes after construction, and getRoot returns the
 * ConstraintLayout that holds the other views.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickView;

public final class FragmentPlayerLivePortBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it with the same cast object it stores in
   * rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton archBtn;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton btnFullscreen;

  @NonNull
  public final TableRow controlContainer;

  @NonNull
  public final TableLayout controlLayout;

  @NonNull
  public final MaterialButton eventsBtn;

  @NonNull
  public final MaterialButton favBtn;

  @NonNull
  public final JoystickView joystick;

  @NonNull
  public final ViewPager livePager;

  @NonNull
  public final MaterialButton openBtn;

  /**
   * Not looked up by id: it is the root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final HorizontalScrollView scrollControlsLive;

  @NonNull
  public final MaterialButton settingsBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private FragmentPlayerLivePortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton archBtn, @NonNull MaterialButton back,
      @NonNull MaterialButton btnFullscreen, @NonNull TableRow controlContainer,
      @NonNull TableLayout controlLayout, @NonNull MaterialButton eventsBtn,
      @NonNull MaterialButton favBtn, @NonNull JoystickView joystick, @NonNull ViewPager livePager,
      @NonNull MaterialButton openBtn, @NonNull ConstraintLayout rootContainer,
      @NonNull HorizontalScrollView scrollControlsLive, @NonNull MaterialButton settingsBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.archBtn = archBtn;
    this.back = back;
    this.btnFullscreen = btnFullscreen;
    this.controlContainer = controlContainer;
    this.controlLayout = controlLayout;
    this.eventsBtn = eventsBtn;
    this.favBtn = favBtn;
    this.joystick = joystick;
    this.livePager = livePager;
    this.openBtn = openBtn;
    this.rootContainer = rootContainer;
    this.scrollControlsLive = scrollControlsLive;
    this.settingsBtn = settingsBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLivePortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is attached nowhere and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLivePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return parent
    // instead of the new root, and bind needs the root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_player_live_port, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLivePortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id holds its resource id.
    int id;
    // Any failed lookup breaks out of this block, skips the return at its end and falls through to
    // the throw below.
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

      id = R.id.controlContainer;
      TableRow controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      TableLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.openBtn;
      MaterialButton openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      // The root itself, cast rather than found, so it needs no id check; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the ten lookups above have
      // succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scrollControlsLive;
      HorizontalScrollView scrollControlsLive = ViewBindings.findChildViewById(rootView, id);
      if (scrollControlsLive == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      MaterialButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new FragmentPlayerLivePortBinding((ConstraintLayout) rootView, archBtn, back,
          btnFullscreen, controlContainer, controlLayout, eventsBtn, favBtn, joystick, livePager,
          openBtn, rootContainer, scrollControlsLive, settingsBtn, title);
    }
    // Turns the id of the first missing view into its resource name, which getResourceName gives
    // as package:type/entry, so a missing title yields a message ending in id/title. Lookups stop
    // at the first gap, so later missing views go unreported until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
