/*
 * Binds the views of the camera-adding menu layout to typed final fields, so callers reach each
 * child without their own lookups. Both inflate methods end in bind, and a caller may also pass an
 * already inflated root straight to bind. bind resolves fifteen child ids in a fixed order and
 * builds the instance only when every one is found. The first id that cannot be found ends the
 * search with a NullPointerException naming that id. The FrameLayout root is kept privately and
 * handed back by getRoot.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.maskedEditText.MaskedEditText;

public final class FragmentAddCamMenuBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it receives to FrameLayout, so a
   * root of any other class fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout fieldCamName;

  @NonNull
  public final TextInputLayout fieldMac;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout panelFinding;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final CardView picContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextInputEditText teCamName;

  @NonNull
  public final MaskedEditText teMac;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind. bind has already checked every
   * view against null, so the constructor only stores them.
   */
  private FragmentAddCamMenuBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnOpen, @NonNull FrameLayout container,
      @NonNull TextView description, @NonNull TextInputLayout fieldCamName,
      @NonNull TextInputLayout fieldMac, @NonNull ImageView icon,
      @NonNull LinearLayout panelFinding, @NonNull ImageView pic, @NonNull CardView picContainer,
      @NonNull CircularProgressIndicator progress, @NonNull TextView progressText,
      @NonNull TextInputEditText teCamName, @NonNull MaskedEditText teMac,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOpen = btnOpen;
    this.container = container;
    this.description = description;
    this.fieldCamName = fieldCamName;
    this.fieldMac = fieldMac;
    this.icon = icon;
    this.panelFinding = panelFinding;
    this.pic = pic;
    this.picContainer = picContainer;
    this.progress = progress;
    this.progressText = progressText;
    this.teCamName = teCamName;
    this.teMac = teMac;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static FragmentAddCamMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCamMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while still letting it build
    // layout params from parent when one is given. The caller's flag decides the attach, done by
    // addView below. When attachToParent is true, parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_add_cam_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants, not rootView itself. The found view is cast to the declared type, so a
   * layout that puts another view class under an id fails with ClassCastException.
   */
  @NonNull
  public static FragmentAddCamMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check order decides which id the message reports. If both btnOpen and title were absent,
    // the exception would name btnOpen, because btnOpen is checked earlier.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fieldCamName;
      TextInputLayout fieldCamName = ViewBindings.findChildViewById(rootView, id);
      if (fieldCamName == null) {
        break missingId;
      }

      id = R.id.fieldMac;
      TextInputLayout fieldMac = ViewBindings.findChildViewById(rootView, id);
      if (fieldMac == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.panelFinding;
      LinearLayout panelFinding = ViewBindings.findChildViewById(rootView, id);
      if (panelFinding == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picContainer;
      CardView picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.teCamName;
      TextInputEditText teCamName = ViewBindings.findChildViewById(rootView, id);
      if (teCamName == null) {
        break missingId;
      }

      id = R.id.teMac;
      MaskedEditText teMac = ViewBindings.findChildViewById(rootView, id);
      if (teMac == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeed. It is the only way out of the
      // labeled block that does not lead to the throw.
      return new FragmentAddCamMenuBinding((FrameLayout) rootView, btnNext, btnOpen, container,
          description, fieldCamName, fieldMac, icon, panelFinding, pic, picContainer, progress,
          progressText, teCamName, teMac, title);
    }
    // At this point id still holds the id of the lookup that failed. getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
