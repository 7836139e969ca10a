/*
 * Concrete binding for the home page layout, whose only view is its FrameLayout root. With no id
 * map, mapBindings fills one slot, slot 0, with the root, and the parent stores it as
 * fragmentContainer. The constructor stores this binding on the root and calls invalidateAll.
 * executeBindings then only resets the dirty flag.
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

public class ActivityHomePageBindingImpl extends ActivityHomePageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view beyond the root needs to be looked up by id, so mapBindings is asked
     * for a single slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public ActivityHomePageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ActivityHomePageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[0]);
        // fragmentContainer is the root itself, so clearing its tag clears the root's layout tag
        // before setRootTag stores this binding there.
        this.fragmentContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                // Any non-zero value counts as pending, including the initial -1 and the 1 set by
                // invalidateAll.
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28113, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
