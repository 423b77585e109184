/*
 * Gives typed access to the views of the fragment_player_arch_land layout, so callers can reach
 * its buttons, timebar and text views without looking up ids themselves. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or call bind directly
 * on a tree that is already inflated. bind resolves each required child by id, casts the root to
 * ConstraintLayout and passes everything to the private constructor, which stores each reference
 * once in a final field. A missing child stops construction with a NullPointerException that names
 * its id, so a returned instance never holds a null field.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.player.custom_views.timebar.ScalableTimebarView;

/**
 * Only bind creates instances, because the constructor is private; the fields are final, so a
 * binding keeps pointing at the views of the tree it was bound to.
 */
public final class FragmentPlayerArchLandBinding implements ViewBinding {
  /**
   * Holds the same object as rootContainer; getRoot returns it.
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
  public final LinearLayout btnSpeed;

  @NonNull
  public final TableLayout buttonPanel;

  @NonNull
  public final MaterialButton calendarBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TableRow controlContainer;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final MaterialButton eventNext;

  @NonNull
  public final MaterialButton eventPrev;

  @NonNull
  public final MaterialButton favBtn;

  @NonNull
  public final FrameLayout flTimebar;

  @NonNull
  public final ImageView playBtn;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and rootView refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialButton settingsBtn;

  @NonNull
  public final TextView tSpeed;

  @NonNull
  public final ScalableTimebarView timebar;

  @NonNull
  public final TextView tvTimeLand;

  /**
   * Only bind calls this, after every lookup result has been checked, so no argument is null here.
   * The parameter order must match the argument list in bind: many parameters share the
   * MaterialButton type, and swapping two of them would still compile while binding the wrong
   * buttons.
   */
  private FragmentPlayerArchLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton archBtn, @NonNull MaterialButton back,
      @NonNull MaterialButton btnFullscreen, @NonNull LinearLayout btnSpeed,
      @NonNull TableLayout buttonPanel, @NonNull MaterialButton calendarBtn,
      @NonNull FrameLayout container, @NonNull TableRow controlContainer,
      @NonNull ConstraintLayout controlLayout, @NonNull MaterialButton downloadBtn,
      @NonNull MaterialButton eventNext, @NonNull MaterialButton eventPrev,
      @NonNull MaterialButton favBtn, @NonNull FrameLayout flTimebar, @NonNull ImageView playBtn,
      @NonNull ConstraintLayout rootContainer, @NonNull MaterialButton settingsBtn,
      @NonNull TextView tSpeed, @NonNull ScalableTimebarView timebar, @NonNull TextView tvTimeLand) {
    this.rootView = rootView;
    this.archBtn = archBtn;
    this.back = back;
    this.btnFullscreen = btnFullscreen;
    this.btnSpeed = btnSpeed;
    this.buttonPanel = buttonPanel;
    this.calendarBtn = calendarBtn;
    this.container = container;
    this.controlContainer = controlContainer;
    this.controlLayout = controlLayout;
    this.downloadBtn = downloadBtn;
    this.eventNext = eventNext;
    this.eventPrev = eventPrev;
    this.favBtn = favBtn;
    this.flTimebar = flTimebar;
    this.playBtn = playBtn;
    this.rootContainer = rootContainer;
    this.settingsBtn = settingsBtn;
    this.tSpeed = tSpeed;
    this.timebar = timebar;
    this.tvTimeLand = tvTimeLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the same object as rootContainer.
    return rootView;
  }

  @NonNull
  public static FragmentPlayerArchLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerArchLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // params. LayoutInflater returns the parent instead of the new layout when it attaches, and
    // attaching separately below keeps root as the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_player_arch_land, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Works for any tree that contains every id below. Lookups run in a fixed order and the first
   * absent id is the one reported: if archBtn and back are both missing, only archBtn is named. If
   * a view is found under an id but has another class, the assignment throws ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentPlayerArchLandBinding bind(@NonNull View rootView) {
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

      id = R.id.btnSpeed;
      LinearLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      TableLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.calendarBtn;
      MaterialButton calendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      TableRow controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.eventNext;
      MaterialButton eventNext = ViewBindings.findChildViewById(rootView, id);
      if (eventNext == null) {
        break missingId;
      }

      id = R.id.eventPrev;
      MaterialButton eventPrev = ViewBindings.findChildViewById(rootView, id);
      if (eventPrev == null) {
        break missingId;
      }

      id = R.id.favBtn;
      MaterialButton favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.flTimebar;
      FrameLayout flTimebar = ViewBindings.findChildViewById(rootView, id);
      if (flTimebar == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. If all earlier ids were found and the root
      // is not a ConstraintLayout, this line throws ClassCastException even when settingsBtn or a
      // later view is also absent.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.settingsBtn;
      MaterialButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.tSpeed;
      TextView tSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tSpeed == null) {
        break missingId;
      }

      id = R.id.timebar;
      ScalableTimebarView timebar = ViewBindings.findChildViewById(rootView, id);
      if (timebar == null) {
        break missingId;
      }

      id = R.id.tvTimeLand;
      TextView tvTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLand == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so both root fields hold the same object.
      return new FragmentPlayerArchLandBinding((ConstraintLayout) rootView, archBtn, back,
          btnFullscreen, btnSpeed, buttonPanel, calendarBtn, container, controlContainer,
          controlLayout, downloadBtn, eventNext, eventPrev, favBtn, flTimebar, playBtn,
          rootContainer, settingsBtn, tSpeed, timebar, tvTimeLand);
    }
    // The name has the package:type/entry form, for example "ru.sybetra.smarthome:id/archBtn" when
    // archBtn is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
