/*
 * Gives typed access to the views of the fragment_player_arch_port layout, following the same
 * path: inflate or an external inflation leads to bind, bind checks every required child and then
 * calls the private constructor. Compared with FragmentPlayerArchLandBinding, it requires
 * frameLayout3, pr, scrollControlsArch and title instead of flTimebar and tvTimeLand. Code shared
 * between the two bindings can therefore only use the fields they have in common. A missing child
 * makes bind throw a NullPointerException naming that id, so a returned instance has every field
 * set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
 * Instances come only from bind, through the private constructor, and every reference is fixed for
 * the life of the binding.
 */
public final class FragmentPlayerArchPortBinding implements ViewBinding {
  /**
   * The same object as rootContainer; it is exposed through getRoot.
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

  /**
   * Typed as LinearLayout whatever its id suggests; bind assigns the view found under
   * R.id.frameLayout3, and a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout frameLayout3;

  @NonNull
  public final ImageView playBtn;

  /**
   * Required like the other children, so a layout without R.id.pr cannot be bound and bind throws
   * with that id.
   */
  @NonNull
  public final ImageView pr;

  /**
   * Filled from the root view itself, not from an id lookup, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Required here but absent from FragmentPlayerArchLandBinding, so code written against both
   * bindings cannot rely on it.
   */
  @NonNull
  public final HorizontalScrollView scrollControlsArch;

  @NonNull
  public final MaterialButton settingsBtn;

  @NonNull
  public final TextView tSpeed;

  @NonNull
  public final ScalableTimebarView timebar;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every view is known to exist. The argument list there must follow
   * this parameter order exactly, since a swap between two parameters of the same type, such as
   * eventNext and eventPrev, would compile and silently mislabel the buttons.
   */
  private FragmentPlayerArchPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton archBtn, @NonNull MaterialButton back,
      @NonNull MaterialButton btnFullscreen, @NonNull LinearLayout btnSpeed,
      @NonNull TableLayout buttonPanel, @NonNull MaterialButton calendarBtn,
      @NonNull FrameLayout container, @NonNull TableRow controlContainer,
      @NonNull ConstraintLayout controlLayout, @NonNull MaterialButton downloadBtn,
      @NonNull MaterialButton eventNext, @NonNull MaterialButton eventPrev,
      @NonNull MaterialButton favBtn, @NonNull LinearLayout frameLayout3,
      @NonNull ImageView playBtn, @NonNull ImageView pr, @NonNull ConstraintLayout rootContainer,
      @NonNull HorizontalScrollView scrollControlsArch, @NonNull MaterialButton settingsBtn,
      @NonNull TextView tSpeed, @NonNull ScalableTimebarView timebar, @NonNull TextView title) {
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
    this.frameLayout3 = frameLayout3;
    this.playBtn = playBtn;
    this.pr = pr;
    this.rootContainer = rootContainer;
    this.scrollControlsArch = scrollControlsArch;
    this.settingsBtn = settingsBtn;
    this.tSpeed = tSpeed;
    this.timebar = timebar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPlayerArchPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerArchPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_player_arch_port, parent, false);
    // A true flag with a null parent makes addView fail, so callers must supply a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a missing child still throws after the
    // attach has happened.
    return bind(root);
  }

  /**
   * Accepts any tree that holds every id below. Lookups run in a fixed order and stop at the first
   * absent id, so with both pr and title missing, only pr is reported. A view whose class differs
   * from the declared type fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentPlayerArchPortBinding bind(@NonNull View rootView) {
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

      id = R.id.frameLayout3;
      LinearLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.pr;
      ImageView pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      // The cast runs between the pr and scrollControlsArch lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, but only if every earlier id
      // was found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scrollControlsArch;
      HorizontalScrollView scrollControlsArch = ViewBindings.findChildViewById(rootView, id);
      if (scrollControlsArch == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootContainer both receive the root, as two casts of the same object.
      return new FragmentPlayerArchPortBinding((ConstraintLayout) rootView, archBtn, back,
          btnFullscreen, btnSpeed, buttonPanel, calendarBtn, container, controlContainer,
          controlLayout, downloadBtn, eventNext, eventPrev, favBtn, frameLayout3, playBtn, pr,
          rootContainer, scrollControlsArch, settingsBtn, tSpeed, timebar, title);
    }
    // For example, a missing title view gives "Missing required view with ID:
    // ru.sybetra.smarthome:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
