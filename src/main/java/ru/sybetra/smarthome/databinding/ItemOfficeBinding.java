/*
 * Binds the item_office layout by giving typed references to its twelve required child views and
 * its ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by ID in
 * a fixed order and builds an instance only when every lookup succeeds; otherwise it throws,
 * naming the first ID it could not find. Every view field is final and set once through the
 * private constructor, so an instance always holds the same views it was bound with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemOfficeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llOperating;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDescription;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberDescription;

  @NonNull
  public final TextView tvOperating;

  @NonNull
  public final TextView tvOperatingDescription;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ItemOfficeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llNumber,
      @NonNull LinearLayout llOperating, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDescription, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberDescription, @NonNull TextView tvOperating,
      @NonNull TextView tvOperatingDescription, @NonNull TextView tvTitleContent,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAddress = llAddress;
    this.llNumber = llNumber;
    this.llOperating = llOperating;
    this.tvAddress = tvAddress;
    this.tvAddressDescription = tvAddressDescription;
    this.tvNumber = tvNumber;
    this.tvNumberDescription = tvNumberDescription;
    this.tvOperating = tvOperating;
    this.tvOperatingDescription = tvOperatingDescription;
    this.tvTitleContent = tvTitleContent;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // overload when the view goes into a list or other parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so layout params come from it, but with attach always false;
    // attaching is done by hand below so that the binding wraps the layout's own root. With attach
    // true, LayoutInflater would return the parent instead. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set just before each lookup, so after any break it
    // still holds the ID whose lookup returned null.
    int id;
    // A break out of this block is the only failure path; the return at the end of the block is
    // the only success path.
    missingId: {
      id = R.id.ivIcon;
      // The generic return type assigns the result straight to ImageView, so a view with this ID
      // but of another class fails here with ClassCastException rather than on the missing-view
      // path.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llOperating;
      LinearLayout llOperating = ViewBindings.findChildViewById(rootView, id);
      if (llOperating == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressDescription;
      TextView tvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescription == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberDescription;
      TextView tvNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDescription == null) {
        break missingId;
      }

      id = R.id.tvOperating;
      TextView tvOperating = ViewBindings.findChildViewById(rootView, id);
      if (tvOperating == null) {
        break missingId;
      }

      id = R.id.tvOperatingDescription;
      TextView tvOperatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatingDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemOfficeBinding((ConstraintLayout) rootView, ivIcon, llAddress, llNumber,
          llOperating, tvAddress, tvAddressDescription, tvNumber, tvNumberDescription, tvOperating,
          tvOperatingDescription, tvTitleContent, vLine);
    }
    // For example, if ivIcon, llAddress and llNumber are found but llOperating is not, id is
    // R.id.llOperating here and getResourceName turns it into a "package:id/llOperating" style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
