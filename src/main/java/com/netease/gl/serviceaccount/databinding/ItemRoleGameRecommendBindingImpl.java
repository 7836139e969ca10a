/*
 * Concrete binding for item_role_game_recommend. ViewDataBinding.mapBindings scans the inflated
 * root into a four-slot array using sViewsWithIds, and the private constructor casts the slots
 * into the parent's three view fields plus the root layout. There are no variables or observed
 * fields, so the long dirty flag only tracks whether a rebind is pending. invalidateAll sets it
 * and calls requestRebind, and executeBindings clears it without touching any view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemRoleGameRecommendBindingImpl extends ItemRoleGameRecommendBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        // Slot order is iv_icon 1, tv_name 2, iv_mask 3, with slot 0 for the top-level
        // RelativeLayout, giving the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_mask, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemRoleGameRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRoleGameRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order. For example, iv_mask sits in slot 3
        // but is passed second as ivMask, ahead of tv_name from slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the top-level layout after mapping, and setRootTag stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flag from all ones to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hot-patch redirect
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96980, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit suffices because the layout binds nothing to be tracked separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction or invalidateAll until executeBindings zeroes
            // the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value, since no field holds variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
