/*
 * Binds the views of one page of the camera-adding menu layout to typed final fields. Both inflate
 * methods route into bind, which looks up eleven child ids in order. bind fails on the first
 * absent id with a NullPointerException naming it. The root ConstraintLayout is stored twice:
 * privately for getRoot and publicly as rootv, and both refer to the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentAddCamMenuPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btOneTitle;

  @NonNull
  public final TextView btTwoTitle;

  @NonNull
  public final ConstraintLayout btnOne;

  @NonNull
  public final ImageView btnOneImg;

  @NonNull
  public final ConstraintLayout btnTwo;

  @NonNull
  public final ImageView btnTwoImg;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView oferta;

  /**
   * This is the same object as rootView, not a separate child, so changes made through rootv apply
   * to the whole page.
   */
  @NonNull
  public final ConstraintLayout rootv;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView screenTitle;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned a non-null view.
   */
  private FragmentAddCamMenuPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btOneTitle, @NonNull TextView btTwoTitle, @NonNull ConstraintLayout btnOne,
      @NonNull ImageView btnOneImg, @NonNull ConstraintLayout btnTwo, @NonNull ImageView btnTwoImg,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull TextView oferta,
      @NonNull ConstraintLayout rootv, @NonNull TextView screenDescription,
      @NonNull TextView screenTitle) {
    this.rootView = rootView;
    this.btOneTitle = btOneTitle;
    this.btTwoTitle = btTwoTitle;
    this.btnOne = btnOne;
    this.btnOneImg = btnOneImg;
    this.btnTwo = btnTwo;
    this.btnTwoImg = btnTwoImg;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.oferta = oferta;
    this.rootv = rootv;
    this.screenDescription = screenDescription;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCamMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCamMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached even when a parent is given. The explicit
    // addView below then attaches it only on request, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_cam_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCamMenuPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If several views are missing, the exception names the first one in this order. For
      // example, if both btOneTitle and oferta were absent, the message would name btOneTitle.
      id = R.id.btOneTitle;
      TextView btOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (btOneTitle == null) {
        break missingId;
      }

      id = R.id.btTwoTitle;
      TextView btTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTwoTitle == null) {
        break missingId;
      }

      id = R.id.btnOne;
      ConstraintLayout btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnOneImg;
      ImageView btnOneImg = ViewBindings.findChildViewById(rootView, id);
      if (btnOneImg == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      ConstraintLayout btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btnTwoImg;
      ImageView btnTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoImg == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      // rootv needs no lookup because it is the root itself. This step can never break out for a
      // missing id; it only fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootv = (ConstraintLayout) rootView;

      // The field names screenDescription and screenTitle differ from their ids,
      // screen_description and screen_title. Any search by id must use the underscored names.
      id = R.id.screen_description;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // This line is reached once all eleven lookups succeed. rootView is cast again for the
      // private root, which yields the same object as rootv.
      return new FragmentAddCamMenuPageBinding((ConstraintLayout) rootView, btOneTitle, btTwoTitle,
          btnOne, btnOneImg, btnTwo, btnTwoImg, imageView6, imageView7, oferta, rootv,
          screenDescription, screenTitle);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
