/*
 * Concrete binding for item_search_history. mapBindings places the ConstraintLayout root and three
 * views with ids into a 4-slot array, the three views go to the parent, and the root is kept here.
 * With no variable or observed field, the binding cycle only sets, tests and clears one dirty
 * flag, each under synchronized(this).
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHistoryBindingImpl extends ItemSearchHistoryBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots: search_history_title 1, clear_history_iv 2, search_history_container 3. The root
        // fills slot 0, which gives the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.search_history_title, 1);
        sViewsWithIds.put(R.id.clear_history_iv, 2);
        sViewsWithIds.put(R.id.search_history_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is ImageView, recycler, TextView, matching the parent's parameters; a
        // mismatched slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.circle.view.HistoryWordsRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so bind can find it again.
        setRootTag(root);
        // Leaves the flag at 0x1 and requests a rebind before the object is first used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any call sets the single bit, so there is no partial invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Non-zero means a rebind is still owed. The flag starts with all bits set and
                // only executeBindings brings it to 0.
                return (mDirtyFlags != 0);
        }
    }
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is changed; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
