/*
 * Concrete binding for call_overlay that maps the nullable Boolean visibility onto the root
 * RelativeLayout as VISIBLE or GONE. Setters and invalidateAll mark bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later reads and clears those bits in one
 * locked step and touches the view only if bit 0x1 or 0x2 was set.
 */
package ru.sybetra.skudmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sybetra.skudmodule.BR;

public class CallOverlayBindingImpl extends CallOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CallOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array with one slot, where slot 0 is the
        // root RelativeLayout, since there are no includes or id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CallOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so setRootTag can tag it with this binding. invalidateAll then
        // forces a first pass that applies the current visibility.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 still falls within the 0x3 mask, so the next pass
            // rewrites visibility even if it was never set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.visibility, so the caller can tell the variable
        // is not part of this layout. A non-Boolean value fails the cast with ClassCastException.
        if (BR.visibility == variableId) {
            setVisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibility(@Nullable Boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visibility = mVisibility;
        int visibilityViewVisibility = 0;
        // Example: setVisibility(true) leaves flags 0x1, safeUnbox gives true and the view becomes
        // VISIBLE. setVisibility(null) unboxes to false and the view becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean safeUnboxVisibility = ViewDataBinding.safeUnbox(visibility);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxVisibility) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            visibilityViewVisibility = safeUnboxVisibility ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(visibilityViewVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibility
        flag 1 (0x2L): null
        flag 2 (0x4L): visibility ? View.VISIBLE : View.GONE
        flag 3 (0x8L): visibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
