/*
 * Binds the view_banner layout, a CardView root holding two ImageViews and a TextView, and exposes
 * them as public final fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id and builds the instance only when all three exist.
 */
package com.example.providerStories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.providerStories.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvText;

  private ViewBannerBinding(@NonNull CardView rootView, @NonNull ImageView gradient,
      @NonNull ImageView imageView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.imageView = imageView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container even though it is not
    // attached yet. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when gradient, imageView and tvText were all found. The root must be a
      // CardView, or the cast throws ClassCastException.
      return new ViewBannerBinding((CardView) rootView, gradient, imageView, tvText);
    }
    // id still holds the last id assigned before the break, for example R.id.tvText when only the
    // text view is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
