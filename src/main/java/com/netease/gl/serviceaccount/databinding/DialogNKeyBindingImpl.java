package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

/**
 * Connects the dialog_n_key layout to DialogNKeyBinding. A static table gives four ids the slots 1
 * to 4 of a five-slot array, and the constructor casts each slot to its view type for the parent.
 * Slot 0, the root RelativeLayout, goes to the parent's public root field instead of a private
 * one. The layout has no variables, so one dirty flag is the only state. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the instance lock.
 */
public class DialogNKeyBindingImpl extends DialogNKeyBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The indexes must match the constructor's casts, and slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.verify_input, 3);
        sViewsWithIds.put(R.id.tv_n_key, 4);
    }

    public DialogNKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root field rather than held here. The other views follow the
        // parent's parameter order, for example iv_close from slot 2 first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.service.base.widget.InputCodeLayout) bindings[3]
            );
        // this.root is the RelativeLayout field, while the bare root on the next line is the
        // constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, which executeBindings handles only by clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result takes over, and no flag is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The word is overwritten with 1, since there are no variable bits to keep.
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
            // Every id is accepted and reported as set, with nothing stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
