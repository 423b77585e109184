/*
 * Wraps the dialog_guard_fail layout, rooted in a MaterialCardView, with typed fields btnOk, devs,
 * pk and title. Both inflate overloads delegate to bind, which is also usable on a view inflated
 * elsewhere. bind returns a binding only after all four children are found; otherwise it throws
 * and names the first one it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class DialogGuardFailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView devs;

  @NonNull
  public final AppCompatImageView pk;

  @NonNull
  public final TextView title;

  private DialogGuardFailBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnOk,
      @NonNull TextView devs, @NonNull AppCompatImageView pk, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.devs = devs;
    this.pk = pk;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent; the caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the new root, which is what bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_guard_fail, parent, false);
    // This branch calls addView on parent, so a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardFailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one exit to the error path, with id left at the
    // failed ID.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.devs;
      TextView devs = ViewBindings.findChildViewById(rootView, id);
      if (devs == null) {
        break missingId;
      }

      id = R.id.pk;
      AppCompatImageView pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new DialogGuardFailBinding((MaterialCardView) rootView, btnOk, devs, pk, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
