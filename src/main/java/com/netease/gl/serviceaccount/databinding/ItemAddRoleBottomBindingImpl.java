/*
 * Binds item_add_role_bottom concretely: mapBindings resolves the tv_filter_tips id into slot 1 of
 * a two-slot array. The TextView goes to the parent's field, and the root LinearLayout in slot 0
 * is kept in a private field. Nothing is bound to variables, so mDirtyFlags only marks a pending
 * rebind, which executeBindings clears.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemAddRoleBottomBindingImpl extends ItemAddRoleBottomBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Keeps the root LinearLayout from slot 0, because the parent exposes no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_filter_tips, 1);
    }

    public ItemAddRoleBottomBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots are needed: slot 0 for the root and slot 1 for tv_filter_tips.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddRoleBottomBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        // Starts at -1 until invalidateAll, called at the end of this constructor, sets it to 1.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable field is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flag, so no view is changed.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
