/*
 * Binds the camera_big_item layout, whose root is a CardView, together with eight required
 * children. These include an error group, a preview image and a ShimmerFrameLayout. bind looks
 * each child up by id and casts the root midway through. It passes that one CardView to both root
 * slots of the private constructor, so getRoot() and rootView return the same object. inflate
 * creates the tree and hands it to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class CameraBigItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); set to the same cast view as rootView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView errText;

  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final ImageView errorPlaceholder;

  @NonNull
  public final ImageView preview;

  /**
   * Public alias of the root card; bind passes cardRoot for this and for root.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout scrll;

  /**
   * Class from this app's own views package; its id in the layout is shimmer_view_container.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private CameraBigItemBinding(@NonNull CardView root, @NonNull TextView errText,
      @NonNull LinearLayout errView, @NonNull ImageView errorPlaceholder,
      @NonNull ImageView preview, @NonNull CardView rootView, @NonNull LinearLayout scrll,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.root = root;
    this.errText = errText;
    this.errView = errView;
    this.errorPlaceholder = errorPlaceholder;
    this.preview = preview;
    this.rootView = rootView;
    this.scrll = scrll;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CameraBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the CardView root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run errText, errView, errorPlaceholder, preview, scrll, shimmer_view_container,
      // subTitle, title; the first one missing is reported.
      id = R.id.errText;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.errView;
      LinearLayout errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = R.id.errorPlaceholder;
      ImageView errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The cast falls between the preview and scrll lookups, so a root that is not a CardView
      // fails here before the last four ids are checked.
      CardView cardRoot = (CardView) rootView;

      id = R.id.scrll;
      LinearLayout scrll = ViewBindings.findChildViewById(rootView, id);
      if (scrll == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // cardRoot appears twice on purpose: once for the private root behind getRoot() and once for
      // the public rootView.
      return new CameraBigItemBinding(cardRoot, errText, errView, errorPlaceholder, preview,
          cardRoot, scrll, shimmerViewContainer, subTitle, title);
    }
    // id still names the lookup that returned null, for example shimmer_view_container if that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
