/*
 * Binds a calendar dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_arch_calendar and passes it to bind. bind looks up each child by id and hands
 * the views to the private constructor. btnOk, calendar and time must be present or bind throws,
 * while relativeLayout is looked up without being required.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogArchCalendarBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It holds the same object as the public rootView field, since bind
   * passes its argument for both.
   */
  @NonNull
  private final View rootView_;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final CalendarView calendar;

  /**
   * Null when no view with R.id.relativeLayout exists under the root, so callers must check it
   * before use.
   */
  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View rootView;

  @NonNull
  public final TimePicker time;

  private DialogArchCalendarBinding(@NonNull View rootView_, @NonNull MaterialButton btnOk,
      @NonNull CalendarView calendar, @Nullable RelativeLayout relativeLayout,
      @NonNull View rootView, @NonNull TimePicker time) {
    this.rootView_ = rootView_;
    this.btnOk = btnOk;
    this.calendar = calendar;
    this.relativeLayout = relativeLayout;
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogArchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, with attaching off, and the view is
   * added by hand afterwards. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static DialogArchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_arch_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the block reports exactly the view
    // that failed. The relativeLayout lookup leaves it unchanged because that view can never cause
    // the break.
    int id;
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
      id = R.id.time;
      TimePicker time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new DialogArchCalendarBinding(rootView, btnOk, calendar, relativeLayout, rootView,
          time);
    }
    // Example: if calendar is missing, id is R.id.calendar at the break, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
