/*
 * Stand-in for net.cachapa.expandablelayout:expandablelayout (ExpandableLayout), which Maven Central
 * does not serve: a frame whose content is shown when expanded and hidden when collapsed, without
 * the animation. Starts collapsed.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }

    public void setExpanded(boolean expand, boolean animate) {
        setExpanded(expand);
    }

    public void toggle() {
        setExpanded(!expanded);
    }
}
