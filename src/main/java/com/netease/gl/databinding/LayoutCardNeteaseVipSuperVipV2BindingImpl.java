/*
 * Implements the single-image card binding, which has no variables and observes no fields. The
 * constructor maps the root view into the one typed slot, tags the root with this binding and
 * marks it dirty. A single flag word then records whether a rebind is pending: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each under
 * the instance lock.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutCardNeteaseVipSuperVipV2BindingImpl extends LayoutCardNeteaseVipSuperVipV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutCardNeteaseVipSuperVipV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a one-slot array; with no include table and no id table, slot 0
        // receives the root image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutCardNeteaseVipSuperVipV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        // Mapping has already read the root's tag, so it is cleared before setRootTag attaches
        // this binding to the root view.
        this.neteaseSuperVipImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, the method returns at once, leaving mDirtyFlags as it was
        // and requesting no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Overwrites the flag word with 1 whatever it held; a fresh instance goes from all
                // bits set (-1) to 1 here, then to 0 once executeBindings runs.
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
        // Stores nothing and reports success for any variable id.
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
            // Only resets the flag word to 0, so hasPendingBindings turns false; no view property
            // is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
