/*
 * Binds the fragment_player_arch layout, which places a TextureView, a slider, a scalable time bar
 * and a set of playback, event, calendar, download, favourite and settings buttons under a
 * ConstraintLayout root. inflate builds the tree and defers to bind. bind checks each required
 * view in a fixed order and throws, naming the first absent one, while five views are fetched
 * without a check and may be null. rootContainer is the root itself. All references are final and
 * set once in the private constructor, so a binding reflects the tree as it was when bind ran.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import com.google.android.material.slider.Slider;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.player.custom_views.timebar.ScalableTimebarView;

public final class FragmentPlayerArchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootContainer.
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
   * flTimebar, frameLayout3, scrollControlsArch, title and tvTimeLand are the only nullable
   * fields, so callers must check them for null before use.
   */
  @Nullable
  public final FrameLayout flTimebar;

  @Nullable
  public final FrameLayout frameLayout3;

  @NonNull
  public final TextureView glsur;

  @NonNull
  public final TextView nextSeek;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView prevSeek;

  /**
   * Not a child: bind assigns the root, cast to ConstraintLayout, so this is never looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @Nullable
  public final HorizontalScrollView scrollControlsArch;

  @NonNull
  public final Slider seek;

  @NonNull
  public final MaterialButton settingsBtn;

  @NonNull
  public final LinearLayout stepSeek;

  @NonNull
  public final TextView tSpeed;

  /**
   * If the view with id timebar is of another class, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ScalableTimebarView timebar;

  @Nullable
  public final TextView title;

  @Nullable
  public final TextView tvTimeLand;

  /**
   * Called only from bind. Parameters follow the field declaration order, and many share a type
   * (for example the MaterialButtons), so a swapped argument would compile and bind the wrong
   * view. A new view must go in the same position in the fields, the parameters, the assignments
   * and the bind call.
   */
  private FragmentPlayerArchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton archBtn, @NonNull MaterialButton back,
      @NonNull MaterialButton btnFullscreen, @NonNull LinearLayout btnSpeed,
      @NonNull TableLayout buttonPanel, @NonNull MaterialButton calendarBtn,
      @NonNull FrameLayout container, @NonNull TableRow controlContainer,
      @NonNull ConstraintLayout controlLayout, @NonNull MaterialButton downloadBtn,
      @NonNull MaterialButton eventNext, @NonNull MaterialButton eventPrev,
      @NonNull MaterialButton favBtn, @Nullable FrameLayout flTimebar,
      @Nullable FrameLayout frameLayout3, @NonNull TextureView glsur, @NonNull TextView nextSeek,
      @NonNull ImageView playBtn, @NonNull TextView prevSeek,
      @NonNull ConstraintLayout rootContainer, @Nullable HorizontalScrollView scrollControlsArch,
      @NonNull Slider seek, @NonNull MaterialButton settingsBtn, @NonNull LinearLayout stepSeek,
      @NonNull TextView tSpeed, @NonNull ScalableTimebarView timebar, @Nullable TextView title,
      @Nullable TextView tvTimeLand) {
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
    this.frameLayout3 = frameLayout3;
    this.glsur = glsur;
    this.nextSeek = nextSeek;
    this.playBtn = playBtn;
    this.prevSeek = prevSeek;
    this.rootContainer = rootContainer;
    this.scrollControlsArch = scrollControlsArch;
    this.seek = seek;
    this.settingsBtn = settingsBtn;
    this.stepSeek = stepSeek;
    this.tSpeed = tSpeed;
    this.timebar = timebar;
    this.title = title;
    this.tvTimeLand = tvTimeLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerArchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerArchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root itself; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_player_arch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerArchBinding bind(@NonNull View rootView) {
    // On the first missing required view, jumps to the error below with its id.
    // Views present only in some layout variants may be null.
    int id;
    missingId: {
      // Required views are checked in this order; for example, if both glsur and timebar were
      // missing, the message would name glsur, since it is looked up first.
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

      // Optional lookup: id is not updated and no break follows, so a missing flTimebar leaves the
      // field null and never produces the error; id keeps favBtn's value until glsur sets it.
      FrameLayout flTimebar = ViewBindings.findChildViewById(rootView, R.id.flTimebar);

      // Also optional; this is null when the inflated layout has no frameLayout3.
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, R.id.frameLayout3);

      id = R.id.glsur;
      TextureView glsur = ViewBindings.findChildViewById(rootView, id);
      if (glsur == null) {
        break missingId;
      }

      id = R.id.nextSeek;
      TextView nextSeek = ViewBindings.findChildViewById(rootView, id);
      if (nextSeek == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.prevSeek;
      TextView prevSeek = ViewBindings.findChildViewById(rootView, id);
      if (prevSeek == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so rootContainer cannot be missing; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the earlier lookups have already
      // succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Optional like flTimebar; a null result is passed on to the constructor unchanged.
      HorizontalScrollView scrollControlsArch = ViewBindings.findChildViewById(rootView,
          R.id.scrollControlsArch);

      id = R.id.seek;
      Slider seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      MaterialButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.stepSeek;
      LinearLayout stepSeek = ViewBindings.findChildViewById(rootView, id);
      if (stepSeek == null) {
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

      // title and tvTimeLand are the last two lookups, both optional, so reaching them means every
      // required view was found and the return below always runs.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      TextView tvTimeLand = ViewBindings.findChildViewById(rootView, R.id.tvTimeLand);

      // The root is cast again here and passed both as rootView and as rootContainer.
      return new FragmentPlayerArchBinding((ConstraintLayout) rootView, archBtn, back, btnFullscreen,
          btnSpeed, buttonPanel, calendarBtn, container, controlContainer, controlLayout,
          downloadBtn, eventNext, eventPrev, favBtn, flTimebar, frameLayout3, glsur, nextSeek,
          playBtn, prevSeek, rootContainer, scrollControlsArch, seek, settingsBtn, stepSeek, tSpeed,
          timebar, title, tvTimeLand);
    }
    // Reached only through a break, so id is always one of the required ids and never one of the
    // optional ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
