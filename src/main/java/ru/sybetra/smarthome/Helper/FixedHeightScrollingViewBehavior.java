/*
 * Scrolling view behavior that measures a match-parent child taller than the space under the app
 * bar, by up to the bar's scroll range. When the bar collapses, the child still fills the parent.
 * Every case it does not handle returns false, which leaves measuring to CoordinatorLayout's
 * default.
 */
package ru.sybetra.smarthome.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class FixedHeightScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public FixedHeightScrollingViewBehavior() {
        super();
    }

    public FixedHeightScrollingViewBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(final CoordinatorLayout parent, final View child, final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        if (child.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
            return false; // behavior will not handle this and the default behavior will be applied
        }

        final List<View> dependencies = parent.getDependencies(child);
        if(dependencies.isEmpty()) {
            return false;
        }

        final AppBarLayout appBar = findFirstAppBarLayout(dependencies);
        // An app bar that has not been laid out yet has no usable measured height.
        if(appBar == null || !ViewCompat.isLaidOut(appBar)) {
            return false;
        }

        // When the bar fits system windows, the child is made to fit them too.
        if(ViewCompat.getFitsSystemWindows(appBar)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }

        int scrollRange = appBar.getTotalScrollRange();
        int alreadyScrolled = heightUsed;
        // Example: a parent of 1000, a bar of 200, a scroll range of 150 and heightUsed of 0 give
        // 1000 - 200 + min(150, 1000) = 950.
        int toBeScrolled = parent.getHeight() - appBar.getMeasuredHeight() + Math.min(scrollRange,
                parent.getHeight() - alreadyScrolled);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(toBeScrolled, View.MeasureSpec.EXACTLY);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed);

        return true;
    }

    private static AppBarLayout findFirstAppBarLayout(final List<View> views) {
        // Returns the first AppBarLayout in dependency order, or null when there is none.
        for(int i = 0, z = views.size(); i < z; i++) {
            final View view = views.get(i);
            if(view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }

        return null;
    }
}
