/*
 * Binds the dialog_sort_cameras layout, whose root must be a LinearLayout, to three
 * MaterialButtons. inflate builds the view tree and passes it to bind. bind finds the three
 * buttons by id, in the order address, date, title, and builds the instance only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogSortCamerasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSortByAddress;

  @NonNull
  public final MaterialButton mbSortByDate;

  @NonNull
  public final MaterialButton mbSortByTitle;

  private DialogSortCamerasBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSortByAddress, @NonNull MaterialButton mbSortByDate,
      @NonNull MaterialButton mbSortByTitle) {
    this.rootView = rootView;
    this.mbSortByAddress = mbSortByAddress;
    this.mbSortByDate = mbSortByDate;
    this.mbSortByTitle = mbSortByTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view the layout's root, while
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_sort_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortCamerasBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If both mb_sort_by_date and mb_sort_by_title
      // are absent, the message names mb_sort_by_date.
      id = R.id.mb_sort_by_address;
      MaterialButton mbSortByAddress = ViewBindings.findChildViewById(rootView, id);
      if (mbSortByAddress == null) {
        break missingId;
      }

      id = R.id.mb_sort_by_date;
      MaterialButton mbSortByDate = ViewBindings.findChildViewById(rootView, id);
      if (mbSortByDate == null) {
        break missingId;
      }

      id = R.id.mb_sort_by_title;
      MaterialButton mbSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbSortByTitle == null) {
        break missingId;
      }

      // Only the root is cast, so a root of another type fails here with ClassCastException.
      return new DialogSortCamerasBinding((LinearLayout) rootView, mbSortByAddress, mbSortByDate,
          mbSortByTitle);
    }
    // The resource name is looked up through the root's own Resources, so it resolves against the
    // package that inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
