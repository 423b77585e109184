/*
 * Gives typed access to the views of the fragment_add_cam_yurik layout, so callers reach each one
 * through a field instead of repeated id lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up thirteen child ids in a fixed order and stops at the first
 * one that is absent. Only bind reaches the private constructor, so every field of a returned
 * instance holds a view that was found, and the root is the FrameLayout that bind cast.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class FragmentAddCamYurikBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout fieldOne;

  @NonNull
  public final TextInputLayout fieldTwo;

  @NonNull
  public final ImageView ivInnContinue;

  @NonNull
  public final RecyclerView rvCustomers;

  @NonNull
  public final TextView rvPlaceholderText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputEditText teOne;

  @NonNull
  public final TextInputEditText teTwo;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having rejected any null first.
   */
  private FragmentAddCamYurikBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout clPlaceholder, @NonNull TextView description,
      @NonNull TextInputLayout fieldOne, @NonNull TextInputLayout fieldTwo,
      @NonNull ImageView ivInnContinue, @NonNull RecyclerView rvCustomers,
      @NonNull TextView rvPlaceholderText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextInputEditText teOne, @NonNull TextInputEditText teTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.clPlaceholder = clPlaceholder;
    this.description = description;
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.ivInnContinue = ivInnContinue;
    this.rvCustomers = rvCustomers;
    this.rvPlaceholderText = rvPlaceholderText;
    this.swipeRefresh = swipeRefresh;
    this.teOne = teOne;
    this.teTwo = teTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCamYurikBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCamYurikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params; any attaching is
    // done by addView below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_add_cam_yurik, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCamYurikBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup is generic and is cast by assignment, so a view of another type under this id
      // throws ClassCastException. The lookups run in this order, so the error names the earliest
      // absent view: with btnCancel present and btnNext absent, the block breaks with id still at
      // R.id.btnNext.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_placeholder;
      ConstraintLayout clPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceholder == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fieldOne;
      TextInputLayout fieldOne = ViewBindings.findChildViewById(rootView, id);
      if (fieldOne == null) {
        break missingId;
      }

      id = R.id.fieldTwo;
      TextInputLayout fieldTwo = ViewBindings.findChildViewById(rootView, id);
      if (fieldTwo == null) {
        break missingId;
      }

      id = R.id.iv_inn_continue;
      ImageView ivInnContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivInnContinue == null) {
        break missingId;
      }

      id = R.id.rv_customers;
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      id = R.id.rv_placeholder_text;
      TextView rvPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaceholderText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teOne;
      TextInputEditText teOne = ViewBindings.findChildViewById(rootView, id);
      if (teOne == null) {
        break missingId;
      }

      id = R.id.teTwo;
      TextInputEditText teTwo = ViewBindings.findChildViewById(rootView, id);
      if (teTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type.
      return new FragmentAddCamYurikBinding((FrameLayout) rootView, btnCancel, btnNext,
          clPlaceholder, description, fieldOne, fieldTwo, ivInnContinue, rvCustomers,
          rvPlaceholderText, swipeRefresh, teOne, teTwo, title);
    }
    // getResourceName gives the full name in package:type/entry form, so the message points at the
    // exact id entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
