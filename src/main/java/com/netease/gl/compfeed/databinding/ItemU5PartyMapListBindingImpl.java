/*
 * Concrete binding for item_u5_party_map_list. It locates the root and three id-bearing views with
 * a single mapBindings pass, then passes them to the parent in its constructor order.
 * sViewsWithIds fixes the slot of each view, and the private constructor reads the same slots.
 * With no variables or observed fields, mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemU5PartyMapListBindingImpl extends ItemU5PartyMapListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots for mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, all bits set, so the binding counts as pending until executeBindings runs
     * once.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 is the root, so ids start at 1. The largest slot, 3, gives the array size of 4
        // used in the constructor.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.cl_exception, 2);
        sViewsWithIds.put(R.id.iv_nothing, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever requests a rebind.
        return false;
    }

    public ItemU5PartyMapListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Fills a 4-slot array: the root at index 0, then recycler_view, cl_exception and
        // iv_nothing at 1, 2 and 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemU5PartyMapListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are reordered to the parent's parameters: slot 2 becomes clException, 3 becomes
        // ivNothing and 1 becomes recyclerView.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Lets a Robust hotfix patch replace this method.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31003, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, false after executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only resets the flag.
            this.mDirtyFlags = 0;
        }
    }
}
