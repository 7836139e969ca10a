/*
 * Concrete binding for item_square_pre_build_gang_pre_join with no variables, no observed fields
 * and no stubs. The constructor maps the inflated tree into a ten-slot array, hands typed views to
 * the parent by index and requests a rebind. mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, all under the instance lock. Since nothing is
 * bound, executeBindings only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MarqueeRecyclerView;
import com.netease.gl.compfeed.widget.PreBuildNumberView;

public class ItemSquarePreBuildGangPreJoinBindingImpl extends ItemSquarePreBuildGangPreJoinBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is kept for the root, so 10 slots hold the root plus nine ids; e.g.
        // R.id.iv_create_join maps to bindings[9].
        sparseIntArray.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.iv_bottom, 2);
        sViewsWithIds.put(R.id.iv_mask, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.pre_build_number, 5);
        sViewsWithIds.put(R.id.recycler_View, 6);
        sViewsWithIds.put(R.id.view_divider_0, 7);
        sViewsWithIds.put(R.id.view_divider_1, 8);
        sViewsWithIds.put(R.id.iv_create_join, 9);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so a change never marks the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, as the layout declares no variables.
        return true;
    }

    public ItemSquarePreBuildGangPreJoinBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemSquarePreBuildGangPreJoinBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order follows the parent constructor, not slot order: [2] ivBottom, [9] ivCreateJoin,
        // [3] ivMask, [1] ivTop, [4] llTop, [5] preBuildNumber, [6] recyclerView, [7] and [8] the
        // dividers.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[4], (PreBuildNumberView) bindings[5], (MarqueeRecyclerView) bindings[6], (View) bindings[7], (View) bindings[8]);
        // All bits set, so the binding reads as pending until invalidateAll sets the flags to 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30866, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                this.mDirtyFlags = 1;
            }
            requestRebind();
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
    public void executeBindings() {
        // With no views bound and no stubs, resetting the flag under the lock is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
