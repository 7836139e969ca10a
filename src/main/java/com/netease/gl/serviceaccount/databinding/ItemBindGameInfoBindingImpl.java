/*
 * Concrete binding for item_bind_game_info: it maps the layout's views into an array, hands them
 * to the parent's fields and tracks whether a rebind is pending. mDirtyFlags is its only mutable
 * state. The constructor sets it, invalidateAll marks it dirty and requests a rebind, and
 * executeBindings clears it, each access under this object's lock. The layout binds no variables
 * and observes no fields, so a rebind does nothing but reset the flag.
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

public class ItemBindGameInfoBindingImpl extends ItemBindGameInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means bindings still have to run. hasPendingBindings reads it and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mLayoutRootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_mask, 1);
        sViewsWithIds.put(R.id.layout_root, 2);
        sViewsWithIds.put(R.id.iv_game, 3);
        sViewsWithIds.put(R.id.tv_game, 4);
    }

    public ItemBindGameInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills 5 slots: the root at 0 plus the four mapped ids at 1 through 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemBindGameInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots follow sViewsWithIds, so iv_game at 3 becomes ivGame and v_mask at 1 becomes
        // vMask. localFieldCount is 0 because nothing is observed.
        super(dataBindingComponent, view, 0, (ImageView) views[3], (LinearLayout) views[2], (TextView) views[4], (View) views[1]);
        // -1 sets every bit, so the binding counts as dirty even before invalidateAll replaces the
        // value with 1.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.mLayoutRootView = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The lock keeps this write in step with hasPendingBindings and executeBindings on
            // other threads.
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
        // Accepts any variable id and reports it as handled without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flag; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
