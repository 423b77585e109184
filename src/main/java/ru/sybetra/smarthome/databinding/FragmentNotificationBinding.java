/*
 * Binds the fragment_notification layout under a ConstraintLayout root. bind locates five required
 * views, two of them app widget types, and passes them with the cast root to a private
 * constructor. inflate only builds the tree and delegates to bind. A missing id stops the process
 * with an exception naming that id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBoardView infoBoardView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotification;

  /**
   * The toolbar id is also used in other layouts. Lookups are scoped to this root, so only the
   * CustomToolbar inside this tree is bound.
   */
  @NonNull
  public final CustomToolbar toolbar;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBoardView infoBoardView, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotification,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.infoBoardView = infoBoardView;
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.rvNotification = rvNotification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is set, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing; infoBoardView is
    // checked first.
    missingId: {
      id = R.id.infoBoardView;
      InfoBoardView infoBoardView = ViewBindings.findChildViewById(rootView, id);
      if (infoBoardView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every field is non-null here because each lookup above returned a view. The root cast
      // throws if the layout root is not a ConstraintLayout.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, infoBoardView, llEmpty,
          progressBar, rvNotification, toolbar);
    }
    // Resource name lookup turns the numeric id back into the name used in the layout, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
