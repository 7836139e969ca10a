/*
 * Binds item_account_holder concretely by resolving the layout's ids into a ten-slot array with
 * ViewDataBinding.mapBindings and handing the cast slots to the abstract parent. It keeps no
 * separate root field: slot 0, the RelativeLayout root, becomes rlAccountHolder. No variables or
 * observable fields are bound, so mDirtyFlags only tracks whether a rebind is pending between
 * invalidateAll and executeBindings.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemAccountHolderBindingImpl extends ItemAccountHolderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The ids take slots 1 to 9 and slot 0 stays free for the root, which is why the size
        // passed to mapBindings is 10.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_delete, 1);
        sViewsWithIds.put(R.id.fl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_cc_tag, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
        sViewsWithIds.put(R.id.tv_auth_tag, 7);
        sViewsWithIds.put(R.id.fl_btn, 8);
        sViewsWithIds.put(R.id.iv_mark, 9);
    }

    public ItemAccountHolderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemAccountHolderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes flAvatar and slot 8 becomes flBtn. Slot 0, the root, becomes
        // rlAccountHolder, so the setTag(null) below acts on the root view.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[2], (FrameLayout) bindings[8], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[9], (RelativeLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rlAccountHolder.setTag(null);
        setRootTag(view);
        // Moves mDirtyFlags from the -1 set above to 1 and asks for a rebind.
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
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (the local field count is 0), so changes never mark the
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only resets the pending flag to 0; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
