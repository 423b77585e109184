/*
 * Gives typed access to the what's-new screen: a ViewPager2 and a DotsIndicator under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind. bind looks up the pager
 * and then the dots, throwing with the resource name of whichever is missing first.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import ru.sybetra.smarthome.R;

/** Views of R.layout.activity_whats_new (written as the view-binding generator writes it; the tree had only its users). */
public final class ActivityWhatsNewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DotsIndicator dots;

  private ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager, @NonNull DotsIndicator dots) {
    this.rootView = rootView;
    this.pager = pager;
    this.dots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so the parent contributes only layout params. It is added
    // to the parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under search, so leaving this block early tells the code below which view
    // was missing: pager is checked before dots.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The binding is built only after both lookups succeed. The root cast fails with
      // ClassCastException for any other root type.
      return new ActivityWhatsNewBinding((ConstraintLayout) rootView, pager, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
