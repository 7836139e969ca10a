/*
 * Wraps one inflated row layout whose root is a LinearLayout. The constructor has mapBindings
 * collect the view tree into a seven-slot array keyed by the id table, passes six of those slots
 * to the parent's public view fields and keeps slot 0 as the root. No data is bound, so the dirty
 * flag is the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemContactSelectChatroomBindingImpl extends ItemContactSelectChatroomBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id is given its slot in the bindings array. Slot 0 is reserved for the root,
        // so the ids take 1 to 6 and mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.v_top_margin, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.rl_root, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_arrow, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.divider, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_bottom_margin, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContactSelectChatroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemContactSelectChatroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's parameter order, not in slot order:
        // divider 5, arrow 4, container 2, title 3, bottom margin 6, top margin 1. The zero local
        // field count matches onFieldChange, which watches nothing.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view once the root's old tag has been cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch hook reports the call as handled, the method returns before touching the
        // flag. A fresh binding then keeps the all-ones initial value, which hasPendingBindings
        // still reads as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The flag is written under the same lock that hasPendingBindings and
                // executeBindings read and clear it with.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding declares no variables, so every id returns true and nothing is stored.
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
                // No expressions are bound, so executing only clears the flag. View content has to
                // be set through the public fields.
                mDirtyFlags = 0x0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
