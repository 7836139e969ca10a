/*
 * Concrete binding for the empty game role layout: a single mapping pass finds the root
 * LinearLayout and the tvTips text, and tvTips goes to the parent constructor. One dirty flag
 * records pending work; since no variables or observed fields feed the views, a rebind only clears
 * the flag.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public class ItemEmptyGameRoleBindingImpl extends ItemEmptyGameRoleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives tv_tips slot 1 in the mapped array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks a new binding as pending; invalidateAll sets 1 and executeBindings clears to 0,
     * under the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_tips, 1);
    }

    public ItemEmptyGameRoleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 2 slots: the root and tv_tips.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemEmptyGameRoleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Removes the root's layout tag; setRootTag then attaches this binding to the view, and
        // invalidateAll schedules the first rebind.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No view is bound to data, so only the flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // If a redirect supports this call, the flag is left as it was.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80488, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never makes this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
