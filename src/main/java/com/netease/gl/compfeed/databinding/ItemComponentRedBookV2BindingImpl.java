/*
 * Concrete binding whose root is a LinearLayout holding a TextView and a RecyclerView, both found
 * by id. It declares no variables or observable fields, so its only state is one dirty-flag long.
 * invalidateAll sets the flag and executeBindings clears it. The constructor ends with
 * invalidateAll, so each new instance starts with a rebind request.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComponentRedBookV2BindingImpl extends ItemComponentRedBookV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks the binding as pending before the constructor finishes. Any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids map to slots 1 and 2 because slot 0 holds the root. mapBindings is therefore
        // asked for 3 slots.
        sparseIntArray.put(R.id.tv_module_name, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public ItemComponentRedBookV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, executing bindings only resets the flag. For example, a flag
        // of 1 left by invalidateAll becomes 0 here.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // This step is skipped entirely when the patch proxy reports isSupported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29900, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ItemComponentRedBookV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        // The cast throws ClassCastException if the root of the mapped tree is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
