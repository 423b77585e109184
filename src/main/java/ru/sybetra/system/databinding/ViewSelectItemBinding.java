/*
 * Holds typed references to the four child views of the view_select_item layout: two ImageViews
 * and two TextViews. bind looks them up in the order ivIcon, tvTitle, tvHeadLine, ivIconChevron
 * under a given root and throws a NullPointerException naming the first one missing; inflate
 * attaches the layout to a parent and binds that parent, so getRoot returns the caller's
 * ViewGroup.
 */
package ru.sybetra.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.sybetra.system.R;

/** Views of R.layout.view_select_item (written as the view-binding generator writes it; the tree had only its users). */
public final class ViewSelectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHeadLine;

  @NonNull
  public final ImageView ivIconChevron;

  private ViewSelectItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvHeadLine, @NonNull ImageView ivIconChevron) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvHeadLine = tvHeadLine;
    this.ivIconChevron = ivIconChevron;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws at once, since the layout is only ever inflated attached to a parent
    // here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_select_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the failed view; e.g. if tvHeadLine
    // is missing the message names R.id.tvHeadLine.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvHeadLine;
      TextView tvHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLine == null) {
        break missingId;
      }

      id = R.id.ivIconChevron;
      ImageView ivIconChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivIconChevron == null) {
        break missingId;
      }

      return new ViewSelectItemBinding(rootView, ivIcon, tvTitle, tvHeadLine, ivIconChevron);
    }
    // getResourceName gives the full package:type/entry name of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
