/*
 * Gives typed access to the header layout, a lone TextView that is both the root and the title.
 * inflate builds the view and delegates to bind. bind rejects a null view and casts the root once
 * for each field, with no child lookups.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

/** Binding class for item_access_barrier_temp_key_header.xml */
public final class ItemAccessBarrierTempKeyHeaderBinding implements ViewBinding {
    private final TextView rootView;

    /// Layout: R.layout.item_access_barrier_temp_key_header
    public final TextView tvBarrierKeysTitle;

    private ItemAccessBarrierTempKeyHeaderBinding(
            TextView rootView,
            TextView tvBarrierKeysTitle
    ) {
        this.rootView = rootView;
        this.tvBarrierKeysTitle = tvBarrierKeysTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemAccessBarrierTempKeyHeaderBinding inflate(LayoutInflater inflater) {
        // A null parent and false give an unattached view whose root layout params come from no
        // parent.
        return inflate(inflater, null, false);
    }

    public static ItemAccessBarrierTempKeyHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_access_barrier_temp_key_header, parent, false);
        // Appends the root as the parent's last child, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAccessBarrierTempKeyHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvBarrierKeysTitle is the same TextView as the root. A root of another type throws
        // ClassCastException instead of the NullPointerException used for null.
        TextView tvBarrierKeysTitle = (TextView) rootView;

        return new ItemAccessBarrierTempKeyHeaderBinding((TextView) rootView, tvBarrierKeysTitle);
    }
}
