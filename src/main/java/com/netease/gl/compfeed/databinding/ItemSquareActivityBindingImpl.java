/*
 * Concrete binding for the item_square_activity layout. It maps the root and its two text views in
 * one pass and passes them to the parent constructor. With no variables to bind, the dirty flag
 * only records whether a rebind is pending, and a binding pass simply clears it.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquareActivityBindingImpl extends ItemSquareActivityBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
    }

    public ItemSquareActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 3 slots: the root at 0, tv_title at 1 and tv_sub_title at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes, sViewsWithIds));
    }

    private ItemSquareActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[2] is tv_sub_title and bindings[1] is tv_title; they are swapped relative to
        // slot order because the parent takes the subtitle first.
        super(dataBindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        // -1 is nonzero, so the binding counts as pending even if a patched invalidateAll leaves
        // the flag untouched.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then stores this binding on the root view and schedules the
        // first rebind.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No view is bound to data, so the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a patch supports the call, neither the flag nor the rebind request is handled here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30777, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as set while storing nothing, since the layout declares none.
        return true;
    }
}
