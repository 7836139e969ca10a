/*
 * Concrete binding for the entry layout, whose only mapped view is the root FrameLayout. The
 * constructor gets a one-slot array from mapBindings, hands slot 0 to the superclass as flRoot,
 * and marks the binding dirty. A rebind only clears that flag, because setVariable keeps nothing
 * and executeBindings sets no view property.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewIncentiveTaskEntryBindingImpl extends ViewIncentiveTaskEntryBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which counts as dirty. invalidateAll sets it to 1 and executeBindings sets it
     * to 0, and hasPendingBindings tests for that 0.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // No child ids are looked up, so mapBindings, given size 1, fills only slot 0 with the
        // root.
        sViewsWithIds = null;
    }

    public ViewIncentiveTaskEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewIncentiveTaskEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );

        // Clears the root's tag once mapping is done, and stores this binding on the root so it
        // can be looked up from the view.
        this.flRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A redirect reporting isSupported skips both the dirty mark and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag changes here; no view is touched.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no field is observed and this
        // method never asks for a rebind.
        return false;
    }
}
