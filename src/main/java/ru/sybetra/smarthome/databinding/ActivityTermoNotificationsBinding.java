/*
 * Gives typed access to the termo notifications screen: its toolbar, a SwipeRefreshLayout wrapping
 * the notifRV RecyclerView, the textHolder TextView and a floating add button. inflate creates the
 * layout and hands it to bind. bind resolves all five children by ID before constructing the
 * binding, so callers either get every field filled or an exception naming the absent view.
 * getRoot returns the ConstraintLayout at the top.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.sybetra.smarthome.R;

/** Views of R.layout.activity_termo_notifications (written as the view-binding generator writes it; the tree had only its users). */
public final class ActivityTermoNotificationsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. The binding never changes it after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final RecyclerView notifRV;

  @NonNull
  public final TextView textHolder;

  @NonNull
  public final FloatingActionButton addBtn;

  private ActivityTermoNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swiper, @NonNull RecyclerView notifRV, @NonNull TextView textHolder, @NonNull FloatingActionButton addBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swiper = swiper;
    this.notifRV = notifRV;
    this.textHolder = textHolder;
    this.addBtn = addBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermoNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermoNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of inflate so that the same path works with or without a parent.
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_termo_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermoNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out on null. The code after the block can
    // then report exactly which of toolbar, swiper, notifRV, textHolder or addBtn was not found,
    // in that search order.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the root's children and their descendants, and
      // returns null when none carries the ID.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.notifRV;
      RecyclerView notifRV = ViewBindings.findChildViewById(rootView, id);
      if (notifRV == null) {
        break missingId;
      }

      id = R.id.textHolder;
      TextView textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.addBtn;
      FloatingActionButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityTermoNotificationsBinding((ConstraintLayout) rootView, toolbar, swiper, notifRV, textHolder, addBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
