/*
 * Holds the views of one item_widget_config layout, a RadioButton and a TextView under a
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks up both
 * children by id, throws if either is absent, and otherwise builds the binding through the private
 * constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbWidgetObject;

  @NonNull
  public final TextView tvObjectName;

  private ItemWidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbWidgetObject, @NonNull TextView tvObjectName) {
    this.rootView = rootView;
    this.rbWidgetObject = rbWidgetObject;
    this.tvObjectName = tvObjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout params
    // while keeping the returned view as the item root; a null parent is fine unless
    // attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.item_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rbWidgetObject;
      RadioButton rbWidgetObject = ViewBindings.findChildViewById(rootView, id);
      if (rbWidgetObject == null) {
        break missingId;
      }

      id = R.id.tvObjectName;
      TextView tvObjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, after both children were already found.
      return new ItemWidgetConfigBinding((ConstraintLayout) rootView, rbWidgetObject, tvObjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
