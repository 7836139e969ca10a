/*
 * Binds the role-confirmation dialog layout, which has a root LinearLayout and seven child views
 * with ids, and exposes those views through its parent class. It declares no variables or
 * observable fields. The public constructor maps the inflated tree into an eight-slot array, and
 * the private constructor casts each slot into the parent's fields. A single dirty flag drives the
 * rebind cycle: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.netease.gl.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class DialogRegisterRoleConfirmBindingImpl extends DialogRegisterRoleConfirmBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is mapped to its slot in the bindings array, and slot 0 is kept for the root, so
        // tv_commit, for example, lands in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_server_title, 2);
        sViewsWithIds.put(R.id.tv_server, 3);
        sViewsWithIds.put(R.id.tv_role_title, 4);
        sViewsWithIds.put(R.id.tv_role_nick, 5);
        sViewsWithIds.put(R.id.tv_modify, 6);
        sViewsWithIds.put(R.id.tv_commit, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set (-1L) until the constructor's invalidateAll narrows it to 1; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public DialogRegisterRoleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root at 0 plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogRegisterRoleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, then the views in the parent constructor's order rather than slot
        // order: iv_avatar (slot 1) first, then tv_commit (7) down to tv_server_title (2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag stops it being mapped again, and setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the method returns without setting the flag
        // or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings, which resets the flag to zero.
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
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are written here; clearing the flag is all that ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
