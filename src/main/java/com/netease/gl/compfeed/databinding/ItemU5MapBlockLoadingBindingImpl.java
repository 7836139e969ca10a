/*
 * Binds the loading layout, whose single view is its root. mapBindings fills a one-slot array with
 * that root, and the root becomes vLoadingView. The binding carries no variables. A dirty flag,
 * set by invalidateAll and cleared by executeBindings under the instance lock, is its only state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemU5MapBlockLoadingBindingImpl extends ItemU5MapBlockLoadingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public ItemU5MapBlockLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding only the root view, which becomes vLoadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemU5MapBlockLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[0]);
        // vLoadingView is the root, so this clears the root's plain tag after mapBindings has read
        // it; setRootTag then ties the view to this binding.
        this.vLoadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] clsArr = new Class[0];
        // If a redirect handles the call, neither the flag nor the rebind request changes.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30967, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing bound, executing the bindings only marks them clean, so hasPendingBindings
        // then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
