/*
 * Gives typed references to the views of the fragment_gain_access layout. inflate builds and
 * optionally attaches the tree, then calls bind. bind treats guideline2 as optional and the other
 * four views as required: it checks the four in order and either constructs the binding or throws,
 * naming the first one absent. Because guideline2 may be null, callers must test it before use.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentGainAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only field that can be null. It stays null when the tree has no view with this id,
   * so every use needs a null check.
   */
  @Nullable
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivPreviewStatus;

  @NonNull
  public final MaterialButton mbAction;

  @NonNull
  public final TextView tvAccessGainResult;

  @NonNull
  public final TextView tvStatus;

  private FragmentGainAccessBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline2, @NonNull AppCompatImageView ivPreviewStatus,
      @NonNull MaterialButton mbAction, @NonNull TextView tvAccessGainResult,
      @NonNull TextView tvStatus) {
    // guideline2 is stored as given, whether or not it is null. Every other argument has been
    // checked by bind.
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.ivPreviewStatus = ivPreviewStatus;
    this.mbAction = mbAction;
    this.tvAccessGainResult = tvAccessGainResult;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGainAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGainAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root for bind. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gain_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGainAccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional view, may be absent in some layout variants.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);

      id = R.id.iv_preview_status;
      AppCompatImageView ivPreviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewStatus == null) {
        break missingId;
      }

      id = R.id.mbAction;
      MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAction == null) {
        break missingId;
      }

      // If iv_preview_status and mbAction are found but tvAccessGainResult is not, id is
      // R.id.tvAccessGainResult at the break and that name is reported.
      id = R.id.tvAccessGainResult;
      TextView tvAccessGainResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessGainResult == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached once the four required views are found, with guideline2 possibly null. The root
      // must be a ConstraintLayout, or the cast throws.
      return new FragmentGainAccessBinding((ConstraintLayout) rootView, guideline2, ivPreviewStatus,
          mbAction, tvAccessGainResult, tvStatus);
    }
    // Only ids of required views can reach this point, because guideline2 never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
