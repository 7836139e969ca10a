/*
 * Concrete binding for the welfare reward float layout, with no variables or expressions. The
 * constructor maps the inflated tree into a seven-slot array, hands the slots to the parent's view
 * fields and marks the binding dirty. mDirtyFlags is the only instance state. invalidateAll sets
 * it and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemPlayEssentialV2WelfareRewardFloatBindingImpl extends ItemPlayEssentialV2WelfareRewardFloatBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized(this), so a rebind on one thread and invalidateAll
     * on another cannot interleave their updates.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.red_dot, 4);
        sViewsWithIds.put(R.id.v_cover, 5);
        sViewsWithIds.put(R.id.tv_day, 6);
    }

    public ItemPlayEssentialV2WelfareRewardFloatBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array size 7 must cover slot 0 (the root) plus the six slots registered in the
        // static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemPlayEssentialV2WelfareRewardFloatBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are matched to parent parameters by id, not by position. For example, tv_day was
        // put at 6, so bindings[6] becomes tvDay, and the root LinearLayout in slot 0 becomes
        // llRoot.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (LinearLayout) bindings[0], (ImageView) bindings[4], (RelativeLayout) bindings[1], (FakeBoldFontTextView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[5]);
        // Non-zero before invalidateAll runs. If the proxy intercepts invalidateAll, the value
        // stays -1 and hasPendingBindings still returns true.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared first, and setRootTag then stores this binding on the root
        // view.
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, executing the bindings only marks the binding clean.
            this.mDirtyFlags = 0L;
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field exists and a change is never reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id but stores nothing.
        return true;
    }
}
