/*
 * Wraps an IncentiveTaskEntryView, the single bound view of a layout inflated as one or more
 * roots, and keeps a dirty flag for the rebind cycle. Construction maps the roots, passes the view
 * to the base class, tags the roots and invalidates. Because no variables are bound,
 * executeBindings only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncentiveTaskEntryBinding extends com.netease.gl.compfeed.databinding.IncentiveTaskEntryBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public IncentiveTaskEntryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Requests a one-slot array, and slot 0 receives the only tagged view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private IncentiveTaskEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is passed as the base root, while setRootTag below covers all of them.
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView) bindings[0]
            );
        // Clears the plain tag on the entry view once mapping has located it.
        this.vIncentiveTaskEntry.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the initial -1, means executeBindings has not run
                // since the last invalidation.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
