/*
 * Binds a bottom sheet message dialog on a CardView root, with a title, a message, a LinearLayout
 * and cancel and retry buttons. inflate loads R.layout.dialog_bottom_sheet_text and hands the root
 * to bind. bind looks up the five children by id in a fixed order and constructs the binding once
 * all are present. A missing child ends the lookup with a NullPointerException that names its
 * resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogBottomSheetTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cancelBt;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton retryBt;

  @NonNull
  public final TextView title;

  private DialogBottomSheetTextBinding(@NonNull CardView rootView,
      @NonNull MaterialButton cancelBt, @NonNull LinearLayout linearLayout2,
      @NonNull TextView message, @NonNull MaterialButton retryBt, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.linearLayout2 = linearLayout2;
    this.message = message;
    this.retryBt = retryBt;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params only. When attachToParent is true, the root is
   * added here and parent must be non-null.
   */
  @NonNull
  public static DialogBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetTextBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. The throw then reports the first view not found, in the order
    // cancelBt, linearLayout2, message, retryBt, title.
    int id;
    missingId: {
      id = R.id.cancelBt;
      MaterialButton cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Example: if message is found but retryBt is not, id is R.id.retryBt at the break and title
      // is never looked up.
      id = R.id.retryBt;
      MaterialButton retryBt = ViewBindings.findChildViewById(rootView, id);
      if (retryBt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a CardView for this cast.
      return new DialogBottomSheetTextBinding((CardView) rootView, cancelBt, linearLayout2, message,
          retryBt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
