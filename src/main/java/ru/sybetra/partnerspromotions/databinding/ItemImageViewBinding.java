/*
 * Binds the item_image_view layout to typed fields. inflate creates the view tree from the layout
 * resource, optionally adds it to a parent, then passes it to bind, which looks up each required
 * child by ID and builds the binding. The root must itself be a FrameLayout, because it is exposed
 * both through getRoot and as rootViewImage. A missing child stops bind with a
 * NullPointerException naming the resource ID, so a layout that drops or renames a view fails at
 * bind time rather than on later use.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.partnerspromotions.R;
import ru.sybetra.partnerspromotions.zoomImage.ZoomImageView;

public final class ItemImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llErrorLoadText;

  @NonNull
  public final FrameLayout rootViewImage;

  @NonNull
  public final ZoomImageView zoomedImage;

  private ItemImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llErrorLoadText, @NonNull FrameLayout rootViewImage,
      @NonNull ZoomImageView zoomedImage) {
    this.rootView = rootView;
    this.llErrorLoadText = llErrorLoadText;
    this.rootViewImage = rootViewImage;
    this.zoomedImage = zoomedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent supplying only layout params, and is added
    // afterwards, so the returned root is always the inflated view itself; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out on a missing view while id still holds the last
    // ID tried: if llErrorLoadText is found but zoomedImage is not, id equals R.id.zoomedImage
    // when the message is built.
    missingId: {
      id = R.id.llErrorLoadText;
      LinearLayout llErrorLoadText = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLoadText == null) {
        break missingId;
      }

      // rootViewImage is the root itself rather than a found child, so it needs no lookup or
      // missing-ID check; a root of another type fails here with ClassCastException.
      FrameLayout rootViewImage = (FrameLayout) rootView;

      id = R.id.zoomedImage;
      ZoomImageView zoomedImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomedImage == null) {
        break missingId;
      }

      return new ItemImageViewBinding((FrameLayout) rootView, llErrorLoadText, rootViewImage,
          zoomedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
