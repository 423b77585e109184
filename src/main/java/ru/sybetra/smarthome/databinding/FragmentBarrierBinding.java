/*
 * Gives typed access to the views of the fragment_barrier layout: an InfoBoardView, a progress
 * bar, the rvBarrier list and a button. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds the four ids in order and throws at the first that is absent; otherwise
 * it builds the binding with the root cast to ConstraintLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;

public final class FragmentBarrierBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root bind received, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBoardView infoBoardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBarrier;

  @NonNull
  public final MaterialButton switchViewBtn;

  /**
   * Private; bind is the only caller, and it has already confirmed each view.
   */
  private FragmentBarrierBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBoardView infoBoardView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBarrier, @NonNull MaterialButton switchViewBtn) {
    this.rootView = rootView;
    this.infoBoardView = infoBoardView;
    this.progressBar = progressBar;
    this.rvBarrier = rvBarrier;
    this.switchViewBtn = switchViewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarrierBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView attaches afterwards on request, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarrierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.infoBoardView;
      // The generic lookup is cast by assignment, so a view under this id that is not an
      // InfoBoardView throws ClassCastException instead of returning null.
      InfoBoardView infoBoardView = ViewBindings.findChildViewById(rootView, id);
      if (infoBoardView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBarrier;
      RecyclerView rvBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrier == null) {
        break missingId;
      }

      id = R.id.switchViewBtn;
      MaterialButton switchViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchViewBtn == null) {
        break missingId;
      }

      return new FragmentBarrierBinding((ConstraintLayout) rootView, infoBoardView, progressBar,
          rvBarrier, switchViewBtn);
    }
    // Resolves the id left at the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
