/*
 * Holds typed references to the views of the fragment_url_viewer layout: an app bar, a toolbar and
 * a WebView inside a LinearLayout root. The inflate methods create the views and call bind. bind
 * resolves each child by id in a fixed order and either returns the binding or throws, naming the
 * first missing id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.sybetra.smarthome.R;

public final class FragmentUrlViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarUrlViewer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaterialToolbar toolbarUrlViewer;

  @NonNull
  public final WebView wvUrlViewer;

  private FragmentUrlViewerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarUrlViewer, @NonNull LinearLayout llRoot,
      @NonNull MaterialToolbar toolbarUrlViewer, @NonNull WebView wvUrlViewer) {
    this.rootView = rootView;
    this.appbarUrlViewer = appbarUrlViewer;
    this.llRoot = llRoot;
    this.toolbarUrlViewer = toolbarUrlViewer;
    this.wvUrlViewer = wvUrlViewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUrlViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrlViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked to; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_url_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrlViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order appbar, toolbar, WebView, so when several views are absent
      // the error reports the first one in that order.
      id = R.id.appbarUrlViewer;
      AppBarLayout appbarUrlViewer = ViewBindings.findChildViewById(rootView, id);
      if (appbarUrlViewer == null) {
        break missingId;
      }

      // llRoot is the root view itself and not a separate child, so llRoot and getRoot() return
      // the same LinearLayout. No lookup is done for it, so it can never cause the missing-id
      // error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.toolbarUrlViewer;
      MaterialToolbar toolbarUrlViewer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUrlViewer == null) {
        break missingId;
      }

      id = R.id.wvUrlViewer;
      WebView wvUrlViewer = ViewBindings.findChildViewById(rootView, id);
      if (wvUrlViewer == null) {
        break missingId;
      }

      return new FragmentUrlViewerBinding((LinearLayout) rootView, appbarUrlViewer, llRoot,
          toolbarUrlViewer, wvUrlViewer);
    }
    // Reached only through a break, and id then names the view that was not found. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
