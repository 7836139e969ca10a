/*
 * Concrete binding for the feed action layout. Its constructor maps the inflated tree into six
 * slots, hands the five id-tagged views to the abstract parent, keeps the RelativeLayout root
 * privately and marks itself dirty. With no variables or observed fields, the rebind cycle
 * consists of invalidateAll setting mDirtyFlags to 1 and requesting a rebind, and executeBindings
 * resetting it to 0. hasPendingBindings reads the same field under the same lock.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemFeedGameActionBindingImpl extends ItemFeedGameActionBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are assigned by view id, and slot 0 is kept for the root. This is why
        // mapBindings below is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.game_action_desc, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.rl_merge_loading, 4);
        sViewsWithIds.put(R.id.pg_loading, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemFeedGameActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFeedGameActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: action button 1, description 2, loading view 5,
        // progress bar 3, merge-loading layout 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[5]
            , (com.netease.gl.service.base.widget.progress.GameProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's binding marker tag. setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If an installed patch handles this call, neither the flag update nor requestRebind runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Written under the lock because executeBindings and hasPendingBindings read and
                // clear the same field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no change marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work on rebind is clearing the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
