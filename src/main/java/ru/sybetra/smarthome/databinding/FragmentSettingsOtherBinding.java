/*
 * Gives typed access to the fragment_settings_other layout: its root LinearLayout plus a
 * ConstraintLayout, an ImageView and two TextViews. inflate inflates the layout without attaching
 * it, adds it to the parent only on request, and passes it to bind. bind looks up the four ids in
 * order and builds the instance only when all are found. Otherwise it throws with the resource
 * name of the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentSettingsOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectLanguage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvLanguageSummary;

  @NonNull
  public final TextView tvLanguageTitle;

  /**
   * Private so that the only way in is through bind, which has already ensured that no argument is
   * null.
   */
  private FragmentSettingsOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectLanguage, @NonNull ImageView ivArrow,
      @NonNull TextView tvLanguageSummary, @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
    this.clSelectLanguage = clSelectLanguage;
    this.ivArrow = ivArrow;
    this.tvLanguageSummary = tvLanguageSummary;
    this.tvLanguageTitle = tvLanguageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind expects, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_settings_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsOtherBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Breaking out of this block skips the return and leaves id holding the failed lookup's id,
    // which the code after the block reports.
    missingId: {
      // Checked first, so if clSelectLanguage and tvLanguageTitle are both absent the exception
      // names clSelectLanguage, and the later lookups never run.
      id = R.id.clSelectLanguage;
      ConstraintLayout clSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLanguage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvLanguageSummary;
      TextView tvLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSummary == null) {
        break missingId;
      }

      id = R.id.tvLanguageTitle;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four children were found. A
      // different root type throws ClassCastException at this point.
      return new FragmentSettingsOtherBinding((LinearLayout) rootView, clSelectLanguage, ivArrow,
          tvLanguageSummary, tvLanguageTitle);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
