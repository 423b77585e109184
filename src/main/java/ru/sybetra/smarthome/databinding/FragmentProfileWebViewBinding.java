/*
 * Binds the profile web view layout, R.layout.fragment_profile_web_view, whose LinearLayout root
 * holds a CustomToolbar and a WebView. The inflate overloads route the new root into bind, which
 * looks up both children by id and builds the binding only when each is found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentProfileWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar tbProfileWebView;

  @NonNull
  public final WebView wvProfilePromo;

  private FragmentProfileWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar tbProfileWebView, @NonNull WebView wvProfilePromo) {
    this.rootView = rootView;
    this.tbProfileWebView = tbProfileWebView;
    this.wvProfilePromo = wvProfilePromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not parent, reaches bind; a true attachToParent
    // adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id holds its resource id.
    int id;
    // A failed lookup breaks to the throw with id holding that view's resource id, so the toolbar
    // is reported first if both are absent.
    missingId: {
      id = R.id.tb_profile_web_view;
      CustomToolbar tbProfileWebView = ViewBindings.findChildViewById(rootView, id);
      if (tbProfileWebView == null) {
        break missingId;
      }

      id = R.id.wv_profile_promo;
      WebView wvProfilePromo = ViewBindings.findChildViewById(rootView, id);
      if (wvProfilePromo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new FragmentProfileWebViewBinding((LinearLayout) rootView, tbProfileWebView,
          wvProfilePromo);
    }
    // Produces a name like package:id/wv_profile_promo for the missing view, thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
