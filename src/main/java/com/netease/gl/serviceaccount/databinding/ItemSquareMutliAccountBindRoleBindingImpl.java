/*
 * Fills in the abstract binding for the account-role item layout. mapBindings walks the inflated
 * tree into a six-slot array: slot 0 holds the root and slots 1 to 5 come from the id table, and
 * the private constructor casts those slots into the parent's fields. The layout has no variables
 * or observed fields, so the binding logic only tracks a dirty flag. The constructor marks it,
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemSquareMutliAccountBindRoleBindingImpl extends ItemSquareMutliAccountBindRoleBinding {
    /**
     * Redirect for this class only; invalidateAll is the one method here that consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending: -1 at construction, 1 after invalidateAll, 0 after
     * executeBindings; reads and writes take the instance lock.
     */
    private long mDirtyFlags;

    static {
        // Maps each child id to its slot in the bindings array; the root is left out because
        // mapBindings puts it in slot 0, and these slots must match the casts in the private
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_avatar, 1);
        sparseIntArray.put(R.id.tv_nick, 2);
        sparseIntArray.put(R.id.tv_info, 3);
        sparseIntArray.put(R.id.tv_account, 4);
        sparseIntArray.put(R.id.iv_check, 5);
    }

    public ItemSquareMutliAccountBindRoleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids in sViewsWithIds, with no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions push data into views, so running the bindings only clears the pending
            // flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a redirect handles this call, the flag is left as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, a field change never calls for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is ignored but still reported as set.
        return true;
    }

    private ItemSquareMutliAccountBindRoleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow sViewsWithIds: 1 avatar, 2 nick, 3 info, 4 account, 5 check, and the root
        // LinearLayout in slot 0 becomes rlContainer.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Setting this before invalidateAll keeps hasPendingBindings true even if a redirect skips
        // invalidateAll's body.
        this.mDirtyFlags = -1L;
        // Clears the tag that marked the root for mapBindings; setRootTag then stores this binding
        // on the root view.
        this.rlContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
