/*
 * Concrete binding for item_game_download_clear_all: the constructor maps the inflated tree into
 * an array, keeps the FrameLayout root and the tv_clear_all view, and marks the binding dirty. No
 * variables or observed fields are kept, so the binding work comes down to one dirty flag.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameDownloadClearAllBindingImpl extends ItemGameDownloadClearAllBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps tv_clear_all to slot 1 of the bindings array; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_clear_all, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout layoutRoot;

    public ItemGameDownloadClearAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots: index 0 the root FrameLayout, index 1 the view
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameDownloadClearAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[1]
            );
        this.layoutRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout placed on the root, which mapBindings used to find it.
        this.layoutRoot.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // object.
        setRootTag(root);
        // Field initializers run right after super(), so mDirtyFlags is all ones here;
        // invalidateAll lowers it to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set without storing anything.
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
            // With no expressions to push to views, executing only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ChangeQuickRedirect changeQuickRedirect;
}
