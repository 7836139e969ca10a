/*
 * Concrete binding for the my-book history item. It maps the root LinearLayout and the tips
 * TextView into an array, passes them to the abstract parent, and tracks one dirty flag. Because
 * no variables exist, invalidateAll only sets the flag and requests a rebind. executeBindings
 * simply clears the flag, which turns hasPendingBindings false.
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

public class ItemGameMyBookHistoryBindingImpl extends ItemGameMyBookHistoryBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // my_book_tips lands at index 1 of the mapped array, next to the root at index 0.
        sViewsWithIds.put(R.id.my_book_tips, 1);
    }
    // pending-rebind flags
    private long mDirtyFlags = -1L;

    public ItemGameMyBookHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 2 is the root plus one id-mapped view. The private constructor reads
        // both slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGameMyBookHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is fixed: slot 0 is cast to LinearLayout and slot 1 to TextView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the layout tag from the root before setRootTag stores this binding there.
        this.myBookContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PATCH_BEGIN
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PATCH_END
        synchronized(this) {
                // Overwrites the initial -1L with just bit 0, which is still nonzero and so still
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones -1L set before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and does not store the value.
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
                // Zeroing the flags is the whole rebind, because nothing is pushed into the views.
                mDirtyFlags = 0;
        }
    }
}
