/*
 * Binds the view_story layout, whose MotionLayout root holds a CardView, a ConstraintLayout, an
 * ImageView, a MaterialButton, two TextViews and a WebView, and exposes each as a public final
 * field. Callers inflate the layout through either inflate overload or pass an existing tree to
 * bind, and both paths end in bind. bind resolves all seven children in a fixed order. An instance
 * exists only when every child was found and the root is a MotionLayout, so callers can use any
 * field without null checks.
 */
package com.example.providerStories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.providerStories.R;
import com.google.android.material.button.MaterialButton;

public final class ViewStoryBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivStory;

  @NonNull
  public final MaterialButton mbAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView ytWebView;

  private ViewStoryBinding(@NonNull MotionLayout rootView, @NonNull CardView cardContainer,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivStory,
      @NonNull MaterialButton mbAction, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull WebView ytWebView) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.clContainer = clContainer;
    this.ivStory = ivStory;
    this.mbAction = mbAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.ytWebView = ytWebView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation only. The separate addView below attaches the
    // root when asked, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Resource ids here use snake_case names such as card_container, while the fields use
      // camelCase. Each lookup first stores its id in id so the failure message can name it.
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_story;
      ImageView ivStory = ViewBindings.findChildViewById(rootView, id);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.mb_action;
      MaterialButton mbAction = ViewBindings.findChildViewById(rootView, id);
      if (mbAction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yt_web_view;
      WebView ytWebView = ViewBindings.findChildViewById(rootView, id);
      if (ytWebView == null) {
        break missingId;
      }

      // The root must be a MotionLayout, or the cast throws ClassCastException even after all
      // seven lookups succeed.
      return new ViewStoryBinding((MotionLayout) rootView, cardContainer, clContainer, ivStory,
          mbAction, tvDescription, tvTitle, ytWebView);
    }
    // If only yt_web_view is absent, the first six lookups pass and id is R.id.yt_web_view at the
    // break. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
