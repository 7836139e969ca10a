/*
 * Concrete binding for that layout with no variables and no observed fields, so a bind only clears
 * its dirty state. The constructor maps the root into a one-slot array, takes slot 0 as the
 * FrameLayout and tags the root. It then calls invalidateAll, which sets mDirtyFlags to 1 and
 * requests a rebind; executeBindings later sets the flags back to 0. Every read and write of
 * mDirtyFlags happens inside synchronized (this), so hasPendingBindings sees the latest value from
 * any thread.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityCooperativeGameDetailsBindingImpl extends ActivityCooperativeGameDetailsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Set to -1 briefly during construction, 1 after invalidateAll and 0 once executeBindings
     * runs; any nonzero value counts as pending.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityCooperativeGameDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityCooperativeGameDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.cooperativeGameDetailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When the redirect reports isSupported, the flags stay untouched and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54889, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released, so scheduling the rebind does not hold this
            // object's monitor.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
