/*
 * Concrete binding for the hot board card: one mapBindings pass fills a three-slot array with the
 * ConstraintLayout root and the two TextViews, which go to the parent constructor. The binding
 * holds no variables, so its only state is a dirty flag. invalidateAll sets that flag to 1,
 * executeBindings resets it to 0 and hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemHotBoardCardBindingImpl extends ItemHotBoardCardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because mapBindings reserves slot 0 for the root; tv_index lands in
     * bindings[1] and tv_title in bindings[2].
     */
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_index, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The int literal -1 widens to a long with every bit set, so a fresh binding reports pending
     * work.
     */
    private long mDirtyFlags = -1;

    public ItemHotBoardCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHotBoardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared and then setRootTag stores this binding on the root view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and calls requestRebind so a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
