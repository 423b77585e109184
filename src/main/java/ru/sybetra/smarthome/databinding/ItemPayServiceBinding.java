/*
 * Binds the item_pay_service layout: a LinearLayout root with an icon, a LinearProgressIndicator,
 * a date text and a body text, all required. Both inflate overloads end in bind. bind looks up the
 * four children by ID and either returns a holder of them or throws a NullPointerException naming
 * the first missing ID.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.sybetra.smarthome.R;

public final class ItemPayServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearProgressIndicator lpi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ItemPayServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearProgressIndicator lpi, @NonNull TextView tvDate, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lpi = lpi;
    this.tvDate = tvDate;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; attaching by hand keeps the
    // LinearLayout root, not the parent, as what gets bound.
    View root = inflater.inflate(R.layout.item_pay_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break always leaves it at the failing one. For
    // example, if lpi is absent, ivIcon was found, and the error names lpi.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lpi;
      // The generic lookup is assigned straight to LinearProgressIndicator, so a view with this ID
      // but of another class throws ClassCastException here.
      LinearProgressIndicator lpi = ViewBindings.findChildViewById(rootView, id);
      if (lpi == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPayServiceBinding((LinearLayout) rootView, ivIcon, lpi, tvDate, tvText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
