/*
 * Wraps the PIN entry layout so its views can be reached as typed fields. inflate creates the
 * hierarchy and hands it to bind, which finds attempts, indicator_dots, pinlockView and title in
 * that order. bind then returns a binding or throws, naming the first id not found. The two custom
 * view classes are cast from the generic lookup result, so the layout must declare those classes
 * under these ids.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.IndicatorDots;
import ru.sybetra.smarthome.views.PinLockView;

/**
 * Binds R.layout.activity_enterpin_code: a ScrollView root with IndicatorDots and PinLockView from
 * ru.sybetra.smarthome.views plus two TextViews, all required.
 */
public final class ActivityEnterpinCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView attempts;

  @NonNull
  public final IndicatorDots indicatorDots;

  /**
   * Bound from R.id.pinlockView, a camelCase id, unlike the snake_case ids of the other three
   * views.
   */
  @NonNull
  public final PinLockView pinlockView;

  @NonNull
  public final TextView title;

  private ActivityEnterpinCodeBinding(@NonNull ScrollView rootView, @NonNull TextView attempts,
      @NonNull IndicatorDots indicatorDots, @NonNull PinLockView pinlockView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attempts = attempts;
    this.indicatorDots = indicatorDots;
    this.pinlockView = pinlockView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; it is attached separately below when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_enterpin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attempts;
      TextView attempts = ViewBindings.findChildViewById(rootView, id);
      if (attempts == null) {
        break missingId;
      }

      id = R.id.indicator_dots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.pinlockView;
      // If the layout declares another class under this id, this assignment throws
      // ClassCastException rather than giving null.
      PinLockView pinlockView = ViewBindings.findChildViewById(rootView, id);
      if (pinlockView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, which matches getRoot's return type.
      return new ActivityEnterpinCodeBinding((ScrollView) rootView, attempts, indicatorDots,
          pinlockView, title);
    }
    // Reached only when a lookup returned null; id still holds that lookup's id, so earlier views
    // were found and later ones were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
