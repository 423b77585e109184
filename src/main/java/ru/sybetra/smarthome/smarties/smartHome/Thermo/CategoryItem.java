/*
 * Holds the title, device id and expansion flags for one category row, and provides static helpers
 * that animate a row's arrow and its content view. toggleArrow rotates the arrow to -180 or 0
 * degrees over 200 ms. expand and collapse animate the view's layout height between zero and its
 * measured height, also over 200 ms.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters.ThermoRVAdapter;

public class CategoryItem {

    public String title;
    public int devId;
    /**
     * Current expansion state; every new item starts collapsed.
     */
    public boolean isExpanded = false;

    public boolean wasExpanded = false;


    public CategoryItem(String title, int devId) {
        this.title = title;
        this.devId = devId;
    }


    /**
     * Returns the isExpanded argument unchanged so the caller can store it back; the rotation runs
     * on the view's property animator.
     */
    public static boolean toggleArrow(View view, boolean isExpanded, ThermoRVAdapter.OnExpand onExpandListener) {
        if (isExpanded) {
            view.animate().setDuration(200).rotation(-180);
            return true;

        } else {
            view.animate().setDuration(200).rotation(0);
            return false;

        }
    }

    public static void expand(final View view) {
        Animation a = expandAction(view);
        view.startAnimation(a);
    }


    /**
     * Measures the view to learn its full height first, because the height is overwritten with 0
     * just below.
     */
    private static Animation expandAction(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int actualheight = view.getMeasuredHeight();

        // Height is zeroed before the view becomes VISIBLE, so it starts from nothing instead of
        // appearing at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets height to a fraction of the full height, e.g. 0.5 of a 300 px
                // view gives 150 px; the final frame switches to WRAP_CONTENT so later content
                // changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (actualheight * interpolatedTime);
                view.requestLayout();
            }
        };
        a.setDuration(200);
        view.startAnimation(a);
        return a;
    }

    public static void collapse(final View view) {
        // Uses the last measured height, so the view must already have been measured or laid out
        // before collapsing.
        final int actualHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden with GONE, and its layout params keep
                // whatever height the previous frame set.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly, e.g. 300 px at interpolatedTime 0.25 gives 300 - 75
                    // = 225 px.
                    view.getLayoutParams().height = actualHeight - (int) (actualHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
        };
        a.setDuration(200);
        view.startAnimation(a);
    }
}
