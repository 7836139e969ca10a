/*
 * Concrete binding for the custom home tab item layout: a FrameLayout root and twenty child views
 * found by id, with no variables or expressions. The constructor asks mapBindings for a 21-slot
 * array and casts each slot to its declared type. It passes the views to the parent in field
 * order, then tags the root and schedules a first pass. mDirtyFlags is the only mutable state,
 * used under the instance lock: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it without touching any view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.R;

public class HomeItemTabCustomBindingImpl extends HomeItemTabCustomBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table from 1 through 20, with slot 0 kept for the root; a new id needs
        // the next free slot and a larger count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 1);
        sViewsWithIds.put(R.id.v_center, 2);
        sViewsWithIds.put(R.id.default_layout, 3);
        sViewsWithIds.put(R.id.home_tab_item_title, 4);
        sViewsWithIds.put(R.id.square_layout, 5);
        sViewsWithIds.put(R.id.iv_square, 6);
        sViewsWithIds.put(R.id.im_avatar_layout, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.image_only_layout, 9);
        sViewsWithIds.put(R.id.iv_image_only, 10);
        sViewsWithIds.put(R.id.plaza_incentive_layout, 11);
        sViewsWithIds.put(R.id.incentive_task_container_tab, 12);
        sViewsWithIds.put(R.id.home_tab_item_indicator, 13);
        sViewsWithIds.put(R.id.home_tab_red_dot_only, 14);
        sViewsWithIds.put(R.id.home_tab_strategy_badge, 15);
        sViewsWithIds.put(R.id.home_tab_strategy_capsule, 16);
        sViewsWithIds.put(R.id.home_tab_strategy_capsule_icon, 17);
        sViewsWithIds.put(R.id.home_tab_strategy_capsule_text, 18);
        sViewsWithIds.put(R.id.lostUserReachCard, 19);
        sViewsWithIds.put(R.id.svgaContainer, 20);
    }
    /**
     * Starts as -1, every bit set, so a pass counts as pending from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    public HomeItemTabCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the largest slot, 20, plus one, so each index the constructor reads exists in the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomeItemTabCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots are read out of
        // order. For example, homeTabItemIndicator gets bindings[13] from home_tab_item_indicator
        // while homeTabItemTitle gets bindings[4]. Each cast fails if the inflated view under that
        // id has another type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.netease.gl.compfeed.game.discovery.view.LostUserReachCardView) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (SVGAImageView) bindings[20]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy marks the call as supported, its replacement runs instead, and the flags
        // and rebind request below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Only bit 0 is used; one bit is enough because nothing finer is tracked.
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
        // Always reports success without storing anything, since this class keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; with no expressions, nothing is written to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
