/*
 * Holds typed references to the views of the fragment_select_account layout under a
 * ConstraintLayout root. bind requires four views, accs, imageView, textView and vers, and throws
 * on the first one missing. guideline and linearLayout5 are looked up but may be absent, so those
 * two fields can be null and callers must check them. Both inflate overloads inflate the layout
 * and then call bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentSelectAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accs;

  /**
   * Null when the inflated layout has no view with R.id.guideline; bind does not reject that case.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * Null when no view with R.id.linearLayout5 is found, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView vers;

  /**
   * Private; accepts null only for guideline and linearLayout5, matching the checks in bind.
   */
  private FragmentSelectAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accs, @Nullable Guideline guideline, @NonNull ImageView imageView,
      @Nullable LinearLayout linearLayout5, @NonNull TextView textView, @NonNull TextView vers) {
    this.rootView = rootView;
    this.accs = accs;
    this.guideline = guideline;
    this.imageView = imageView;
    this.linearLayout5 = linearLayout5;
    this.textView = textView;
    this.vers = vers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; its ID goes into the exception.
    int id;
    missingId: {
      id = R.id.accs;
      RecyclerView accs = ViewBindings.findChildViewById(rootView, id);
      if (accs == null) {
        break missingId;
      }

      // Optional view, may be null
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // The guideline lookup above passes R.id.guideline directly and never writes id, so a
      // missing optional view cannot reach the error message.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Optional view, may be null
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);

      // Likewise, the linearLayout5 lookup above leaves id at R.id.imageView, and a null result
      // simply flows into the constructor.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vers;
      TextView vers = ViewBindings.findChildViewById(rootView, id);
      if (vers == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; guideline and
      // linearLayout5 are passed as found, possibly null.
      return new FragmentSelectAccountBinding((ConstraintLayout) rootView, accs, guideline,
          imageView, linearLayout5, textView, vers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
