/*
 * Holds the views of one item layout with no variables. It fills an 8-slot array through
 * mapBindings, passes the cast views to the superclass, and treats slot 0 as llRoot. Its only
 * state, mDirtyFlags, is set to 1 by invalidateAll before a rebind request, cleared by
 * executeBindings, and tested by hasPendingBindings, each under a lock on this.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookWelfareRewardNormalBindingImpl extends ItemRedBookWelfareRewardNormalBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps each view id to its slot in the bindings array.
    static {
        // Slots start at 1 because slot 0 is the root LinearLayout that becomes llRoot.
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.red_dot, 4);
        sViewsWithIds.put(R.id.iv_next, 5);
        sViewsWithIds.put(R.id.v_cover, 6);
        sViewsWithIds.put(R.id.tv_day, 7);
    }

    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and drops the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps field changes from requesting a rebind.
        return false;
    }

    public ItemRedBookWelfareRewardNormalBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 slots: the root plus the seven mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemRedBookWelfareRewardNormalBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters, so ivIcon gets slot 3, ivNext slot 5 and llRoot
        // slot 0.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[0], (View) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[6]);
        // -1 marks every bit dirty until invalidateAll sets the value to 1.
        this.mDirtyFlags = -1L;
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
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
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags completes the pass.
            this.mDirtyFlags = 0L;
        }
    }
}
