/*
 * Wraps an inflated row whose root is a LinearLayout and keeps direct references to its six
 * required children, one of them wrapped in its own nested error binding. Both inflate overloads
 * end in bind, and bind can also wrap a view inflated elsewhere. bind looks each child up once and
 * either returns a complete binding or throws, so no field is null afterwards.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

public final class ItemBarrierSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox barrierFavCheckbox;

  @NonNull
  public final FrameLayout flCameraBlock;

  @NonNull
  public final ItemCameraErrorSmallBinding itemCameraError;

  @NonNull
  public final MaterialButton mbOpen;

  @NonNull
  public final TabLayout tlBarrierCameras;

  @NonNull
  public final ViewPager2 vpCameras;

  private ItemBarrierSmallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox barrierFavCheckbox, @NonNull FrameLayout flCameraBlock,
      @NonNull ItemCameraErrorSmallBinding itemCameraError, @NonNull MaterialButton mbOpen,
      @NonNull TabLayout tlBarrierCameras, @NonNull ViewPager2 vpCameras) {
    this.rootView = rootView;
    this.barrierFavCheckbox = barrierFavCheckbox;
    this.flCameraBlock = flCameraBlock;
    this.itemCameraError = itemCameraError;
    this.mbOpen = mbOpen;
    this.tlBarrierCameras = tlBarrierCameras;
    this.vpCameras = vpCameras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrierSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrierSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params; attaching is done
    // separately below when requested, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.item_barrier_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrierSmallBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.barrier_fav_checkbox;
      MaterialCheckBox barrierFavCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavCheckbox == null) {
        break missingId;
      }

      id = R.id.flCameraBlock;
      FrameLayout flCameraBlock = ViewBindings.findChildViewById(rootView, id);
      if (flCameraBlock == null) {
        break missingId;
      }

      id = R.id.itemCameraError;
      View itemCameraError = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraError == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if the error layout lacks its own child,
      // that bind throws its own exception and mbOpen, tlBarrierCameras and vpCameras are never
      // checked.
      ItemCameraErrorSmallBinding binditemCameraError = ItemCameraErrorSmallBinding.bind(itemCameraError);

      id = R.id.mbOpen;
      MaterialButton mbOpen = ViewBindings.findChildViewById(rootView, id);
      if (mbOpen == null) {
        break missingId;
      }

      id = R.id.tlBarrierCameras;
      TabLayout tlBarrierCameras = ViewBindings.findChildViewById(rootView, id);
      if (tlBarrierCameras == null) {
        break missingId;
      }

      id = R.id.vpCameras;
      ViewPager2 vpCameras = ViewBindings.findChildViewById(rootView, id);
      if (vpCameras == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemBarrierSmallBinding((LinearLayout) rootView, barrierFavCheckbox,
          flCameraBlock, binditemCameraError, mbOpen, tlBarrierCameras, vpCameras);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view in lookup order; if only mbOpen is absent, the first three lookups succeed and the
    // message carries the resource name of R.id.mbOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
