/*
 * Binds the recharge game selection item layout: a root RelativeLayout, an image view and two text
 * views found by id, plus one dirty flag. The constructor maps the views, tags the root and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings clears the flag, and
 * hasPendingBindings reports whether it is set. No variables or observable fields are bound, so a
 * rebind only resets the flag.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.R;

public class ItemRechargeGameSelectBindingImpl extends ItemRechargeGameSelectBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, which is why mapBindings is asked
        // for 4 slots for these three ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_game_extra, 3);
    }

    public ItemRechargeGameSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRechargeGameSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not slot order, so slot 3 is
        // passed before slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The flag starts with every bit set, so the call from the constructor narrows it
                // to 0x1 until executeBindings resets it to 0.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
