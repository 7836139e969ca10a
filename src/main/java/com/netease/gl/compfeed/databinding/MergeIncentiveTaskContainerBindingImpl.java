/*
 * Concrete binding for the incentive task container. It finds the entry view among the root views,
 * tags those roots, and keeps a dirty-flag word that invalidateAll sets and executeBindings
 * clears. No variable or observed field drives any view, so executeBindings writes nothing and
 * only marks the binding clean. Every read and write of mDirtyFlags holds the lock on this object.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeIncentiveTaskContainerBindingImpl extends MergeIncentiveTaskContainerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings has no included layouts and no extra id-only views to look
        // for.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    public MergeIncentiveTaskContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans the roots for 1 bound view and returns an array indexed by slot; slot
        // 0 becomes vIncentiveTaskEntry.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private MergeIncentiveTaskContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView) bindings[0]);
        // Clears the tag that mapBindings used to find this view.
        this.vIncentiveTaskEntry.setTag(null);
        // Links the roots to this binding, then invalidateAll schedules the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result replaces the whole method, so neither the flag is set nor a
        // rebind requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31320, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId and stores nothing, so any setVariable call
            // succeeds without changing a view.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire work; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
