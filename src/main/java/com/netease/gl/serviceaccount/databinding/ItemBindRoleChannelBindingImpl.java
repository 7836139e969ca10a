/*
 * Concrete binding for item_bind_role_channel that resolves the root and the channel image and
 * tracks whether a rebind is pending. The root LinearLayout is kept privately, because the parent
 * type exposes only ivChannel. mDirtyFlags, guarded by this object's lock, is set by invalidateAll
 * and cleared by executeBindings. The layout binds no variables, so that reset is the whole
 * rebind.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemBindRoleChannelBindingImpl extends ItemBindRoleChannelBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included sub-layouts, so mapBindings uses only the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mLayoutRootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_channel, 1);
    }

    public ItemBindRoleChannelBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array holds 2 slots: the root at 0 and iv_channel at 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemBindRoleChannelBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (ImageView) views[1]);
        // -1 sets every bit, so the binding starts dirty before invalidateAll replaces the value
        // with 1.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mLayoutRootView = linearLayout;
        // Clears the layout's tag on the root before setRootTag records this binding on the view.
        linearLayout.setTag(null);
        setRootTag(view);
        // Requests the first rebind; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Set under the lock so other threads calling hasPendingBindings or executeBindings
            // see it.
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
        // Accepts any variable id and reports it handled; nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no rebind is ever requested from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the dirty flag; no view is touched.
            this.mDirtyFlags = 0;
        }
    }
}
