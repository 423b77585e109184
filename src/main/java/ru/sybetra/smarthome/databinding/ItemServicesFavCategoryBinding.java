/*
 * Binds the item_services_fav_category layout, whose LinearLayout root contains a RecyclerView, an
 * expand button image, an ExpandableLayout, a nested LinearLayout with id parent, and a title
 * TextView. bind looks these up in a fixed order and stops at the first one absent, reporting that
 * id in a NullPointerException. The root appears twice in the binding: privately as rootView_,
 * returned by getRoot, and publicly as rootView. Both fields hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.sybetra.smarthome.R;

public final class ItemServicesFavCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView childRv;

  @NonNull
  public final ImageView expandBtn;

  @NonNull
  public final ExpandableLayout expandableLayout;

  /**
   * A descendant with id parent, distinct from the ViewGroup passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Public alias of the root; bind passes the same cast root here and to rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemServicesFavCategoryBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView childRv, @NonNull ImageView expandBtn,
      @NonNull ExpandableLayout expandableLayout, @NonNull LinearLayout parent,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.childRv = childRv;
    this.expandBtn = expandBtn;
    this.expandableLayout = expandableLayout;
    this.parent = parent;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemServicesFavCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesFavCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Attachment happens only through addView,
    // so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_services_fav_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesFavCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if childRv is found but expandBtn is not, id still holds R.id.expandBtn at the
      // break. The message then names expandBtn, and the remaining ids are never looked up.
      id = R.id.childRv;
      RecyclerView childRv = ViewBindings.findChildViewById(rootView, id);
      if (childRv == null) {
        break missingId;
      }

      id = R.id.expandBtn;
      ImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it cannot trigger the missing-id path; a root that is
      // not a LinearLayout throws ClassCastException instead.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order matters: the first cast becomes the private root and the local rootView_
      // becomes the public rootView field, both the same view.
      return new ItemServicesFavCategoryBinding((LinearLayout) rootView, childRv, expandBtn,
          expandableLayout, parent, rootView_, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
