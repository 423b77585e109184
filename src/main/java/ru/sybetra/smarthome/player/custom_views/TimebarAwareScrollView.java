/*
 * A NestedScrollView that decides once, on each finger-down, whether the touch landed on the child
 * with id timebar. If it did, the view refuses to intercept the rest of that gesture, so the
 * timebar keeps receiving it.
 */
package ru.sybetra.smarthome.player.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import ru.sybetra.smarthome.R;

/**
 * ScrollView, который не перехватывает касания, начатые на таймбаре
 */
public class TimebarAwareScrollView extends NestedScrollView {

  /**
   * Reused on every hit test so that a new array is not allocated for each touch.
   */
  private final int[] location = new int[2];
  private View timebar;
  /**
   * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, so the decision lasts exactly
   * one gesture.
   */
  private boolean passToTimebar = false;

  public TimebarAwareScrollView(@NonNull Context context) {
    super(context);
  }

  public TimebarAwareScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public TimebarAwareScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Searches this view and its descendants; if no view has the id, timebar stays null and
    // isPointInside treats every touch as outside it.
    timebar = findViewById(R.id.timebar);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        passToTimebar = isPointInside(timebar, ev);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        passToTimebar = false;
        break;
    }

    // if down event is done on timebar we leave all further events to the timebar
    if (passToTimebar) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Compares raw screen coordinates with the view's on-screen position, with inclusive edges. For
   * example, at location (0, 100) with height 40, touches with y from 100 to 140 count as inside.
   * An invisible or missing view always returns false.
   */
  private boolean isPointInside(@Nullable View view, @NonNull MotionEvent event) {
    if (view != null && view.getVisibility() == View.VISIBLE) {
      view.getLocationOnScreen(location);

      float x = event.getRawX();
      float y = event.getRawY();

      if (x >= location[0]
          && x <= location[0] + view.getWidth()
          && y >= location[1]
          && y <= location[1] + view.getHeight()) {
        //touch event is in the view
        return true;
      }
    }

    return false;
  }
}
