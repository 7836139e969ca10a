/*
 * Concrete binding for the drag bottom layout: it resolves the close image from the root views and
 * tags those roots with this binding. It also tracks a single dirty flag, but no variables or
 * expressions are bound, so a rebind only clears that flag.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewGameDownloadDragBottomBindingImpl extends ViewGameDownloadDragBottomBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewGameDownloadDragBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View[] roots) {
        // mapBindings fills a one-slot array from the root views, and slot 0 becomes ivClose.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    private ViewGameDownloadDragBottomBindingImpl(DataBindingComponent bindingComponent,
                                                  View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (android.widget.ImageView) bindings[0]);
        // Clears the close image's tag before setRootTag stores this binding on each root view.
        this.ivClose.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109260,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings only marks them clean, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
