/*
 * Gives typed references to the two required views of the fragment_groups_pick_dialog layout,
 * btnApplyGroups and rvGroups. inflate builds and optionally attaches the tree, then calls bind.
 * bind finds both ids in order and either constructs the binding or throws with the name of the
 * first one missing.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentGroupsPickDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyGroups;

  @NonNull
  public final RecyclerView rvGroups;

  private FragmentGroupsPickDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyGroups, @NonNull RecyclerView rvGroups) {
    this.rootView = rootView;
    this.btnApplyGroups = btnApplyGroups;
    this.rvGroups = rvGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied until the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the return value. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_groups_pick_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsPickDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If btnApplyGroups is found but rvGroups is not, id is R.id.rvGroups at the break. If both
    // are missing, only btnApplyGroups is reported, because the check stops at the first gap.
    missingId: {
      id = R.id.btnApplyGroups;
      MaterialButton btnApplyGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyGroups == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new FragmentGroupsPickDialogBinding((LinearLayout) rootView, btnApplyGroups, rvGroups);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
