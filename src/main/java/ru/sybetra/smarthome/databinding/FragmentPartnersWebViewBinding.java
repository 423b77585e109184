/*
 * Gives typed access to the fragment_partners_web_view layout, which has a FrameLayout root and
 * one WebView. The inflate overloads build the tree and defer to bind, which returns a binding
 * once the WebView is found or otherwise throws, naming its id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentPartnersWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts the root rather than looking this view up, so it is never
   * missing.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final WebView wvPartners;

  private FragmentPartnersWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull WebView wvPartners) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.wvPartners = wvPartners;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnersWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnersWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true the root is added to parent afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partners_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnersWebViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, jumps to the error below with its id.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout; this happens before any id
      // lookup.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.wvPartners;
      WebView wvPartners = ViewBindings.findChildViewById(rootView, id);
      if (wvPartners == null) {
        break missingId;
      }

      return new FragmentPartnersWebViewBinding((FrameLayout) rootView, flRoot, wvPartners);
    }
    // Reached only when the WebView lookup fails, so this always names wvPartners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
