/*
 * Binds the my-book header tips layout to the parent binding. The constructor maps the root
 * LinearLayout and one id-tagged TextView into an array, hands both to the parent, and then marks
 * the binding dirty. No variables are bound, so the only state is mDirtyFlags. invalidateAll sets
 * it and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it again.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameMyBookHeaderTipsBindingImpl extends ItemGameMyBookHeaderTipsBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id is placed in slot 1 of the mapped array, and slot 0 is always the
        // root.
        sViewsWithIds.put(R.id.my_book_tips, 1);
    }
    // pending-rebind flags
    private long mDirtyFlags = -1L;

    public ItemGameMyBookHeaderTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 2 covers the root at index 0 plus the one id-mapped TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameMyBookHeaderTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing observable is bound. Index 0 must be the
        // LinearLayout and index 1 the TextView, or the casts fail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag that mapBindings read from the root view, then setRootTag attaches
        // this binding to that root.
        this.myBookContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PATCH_BEGIN
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PATCH_END
        synchronized(this) {
                // A single bit is enough here. Any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With no values to push into views, executing a rebind only marks the binding
                // clean.
                mDirtyFlags = 0;
        }
    }
}
