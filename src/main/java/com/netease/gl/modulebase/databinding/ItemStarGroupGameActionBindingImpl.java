/*
 * Implements the item_star_group_game_action binding by pulling four id-tagged views out of the
 * inflated FrameLayout in one mapBindings pass and handing them to the parent constructor. A
 * single dirty flag under the instance lock ties the methods together: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reads it. The rebind
 * writes nothing into the views.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ItemStarGroupGameActionBindingImpl extends ItemStarGroupGameActionBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_action_btn, 1);
        sViewsWithIds.put(R.id.iv_cps, 2);
        sViewsWithIds.put(R.id.tv_game_action_btn, 3);
        sViewsWithIds.put(R.id.pg_loading, 4);
    }
    /**
     * All bits set at first, so a pending rebind is reported until executeBindings runs; the
     * constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    public ItemStarGroupGameActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids. For example R.id.pg_loading lands in slot
        // 4 and becomes pgLoading below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStarGroupGameActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so pgLoading (slot 4) is passed before
        // tvGameActionBtn (slot 3); mismatching a slot and a type here throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.widget.progress.GameMergeLoading) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag that mapBindings consumed, then setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, neither the flag nor the rebind request is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Issued after the lock is released, once the flag is set.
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
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending flag; there is nothing else to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
