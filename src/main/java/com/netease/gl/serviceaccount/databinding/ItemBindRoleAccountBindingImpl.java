/*
 * Concrete binding for item_bind_role_account that resolves the layout's two views and tracks a
 * pending-rebind flag. Unlike the game-info binding, it keeps no separate root field: the root
 * LinearLayout in slot 0 becomes layoutRoot itself. mDirtyFlags is read and written under this
 * object's lock. invalidateAll sets it, and executeBindings clears it and does nothing else,
 * because the layout binds no variables.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView;
import com.netease.gl.serviceaccount.R;

public class ItemBindRoleAccountBindingImpl extends ItemBindRoleAccountBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_account, 1);
    }

    public ItemBindRoleAccountBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings returns 2 slots: the root at 0 and tv_account at 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemBindRoleAccountBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The root in slot 0 is passed as layoutRoot, and slot 1 becomes tvAccount.
        super(dataBindingComponent, view, 0, (LinearLayout) views[0], (MiddleEllipsizeTextView) views[1]);
        // -1 sets every bit, so the binding starts dirty before invalidateAll sets the value to 1.
        this.mDirtyFlags = -1;
        // Clears the tag the layout gave the root; layoutRoot is the root view here.
        this.layoutRoot.setTag(null);
        setRootTag(view);
        // Requests the first rebind, so hasPendingBindings stays true until executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Written under the lock, so hasPendingBindings and executeBindings see the value on
            // any thread.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and reports success without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the whole rebind; no view changes.
            this.mDirtyFlags = 0;
        }
    }
}
