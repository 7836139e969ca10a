/*
 * Concrete talent card binding. mapBindings fills a four-slot array from the inflated tree: the
 * root ConstraintLayout in slot 0, then the title, card list and more link in slots 1 to 3. The
 * constructor casts these into the parent's fields. No variables exist, so the dirty flag only
 * marks a pending rebind, which executeBindings clears.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchCompositeTalentCardV4BindingImpl extends ItemSearchCompositeTalentCardV4Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_cards, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
    }

    public ItemSearchCompositeTalentCardV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 equals the root slot plus the three mapped ids and must exceed the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSearchCompositeTalentCardV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 0, 2, 3, 1. For example, tv_title is mapped to slot 1 but arrives
        // last, as tvTitle.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // Every bit is set until invalidateAll narrows it to 1, so the binding reads as pending
        // from construction on.
        this.mDirtyFlags = -1L;
        // clContainer is the root, so clearing its mapping tag before setRootTag leaves the root
        // tagged only with this binding.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Set under the lock because hasPendingBindings and executeBindings may read or reset
            // the flag from the rebind pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything, since the layout declares none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
