/*
 * Binds one folder row of a popup menu from the popup_menu_item_folder layout: a selection image,
 * a progress bar and a folder name inside a LinearLayout root. inflate creates the row and calls
 * bind. bind looks up the three children in a fixed order and either returns a binding with every
 * field set or throws NullPointerException naming the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class PopupMenuItemFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectedFolder;

  @NonNull
  public final LinearLayout llFolderRoot;

  @NonNull
  public final ProgressBar pbFolderChangeProcessing;

  @NonNull
  public final AppCompatTextView tvFolderName;

  private PopupMenuItemFolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelectedFolder, @NonNull LinearLayout llFolderRoot,
      @NonNull ProgressBar pbFolderChangeProcessing, @NonNull AppCompatTextView tvFolderName) {
    this.rootView = rootView;
    this.ivSelectedFolder = ivSelectedFolder;
    this.llFolderRoot = llFolderRoot;
    this.pbFolderChangeProcessing = pbFolderChangeProcessing;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves layout parameters against parent without attaching. The row is added to the parent
    // only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.popup_menu_item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuItemFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which id the error names. For example, if both the image
      // and the text are absent, the image's id is reported.
      id = R.id.ivSelectedFolder;
      AppCompatImageView ivSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFolder == null) {
        break missingId;
      }

      // llFolderRoot is the root view cast to LinearLayout, so it is the same object as getRoot()
      // and needs no lookup.
      LinearLayout llFolderRoot = (LinearLayout) rootView;

      id = R.id.pbFolderChangeProcessing;
      ProgressBar pbFolderChangeProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbFolderChangeProcessing == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      AppCompatTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups have succeeded, so no field of the
      // binding is null.
      return new PopupMenuItemFolderBinding((LinearLayout) rootView, ivSelectedFolder, llFolderRoot,
          pbFolderChangeProcessing, tvFolderName);
    }
    // Runs only after a break out of the labeled block, and it turns the stored id into a resource
    // name so the exception text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
