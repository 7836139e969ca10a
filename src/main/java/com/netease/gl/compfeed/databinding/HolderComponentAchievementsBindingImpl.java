/*
 * Implements the achievements component binding for a layout that declares no variables, so only
 * views are bound. The public constructor has mapBindings fill a 40-slot array from the inflated
 * tree: slot 0 is the root FrameLayout, kept privately as mboundView0, and slots 1 to 39 come from
 * the id map in the static block. The private constructor casts the slots into the base class's
 * public fields, then tags the root and calls invalidateAll. Dirty state lives in mDirtyFlags,
 * guarded by synchronized(this), and executeBindings just resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class HolderComponentAchievementsBindingImpl extends HolderComponentAchievementsBinding  {

    /**
     * Separate from the base class's hook, so it covers this class's invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 goes to achievement_layout rather than the root; slot 0 is left for the root
        // FrameLayout, and the highest slot, 39, must stay below the array size 40 given to
        // mapBindings.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.achievement_layout, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_back, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_top_bg_blur, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_title, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_title, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_action, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_score_tag, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_total_score, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_top_info, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_point_analysis, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.point_analysis_red, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_energy_tag, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_energy_points, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_energy_status, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_energy_recovery_time, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.comp_tab_layout, 17);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_pvp, 18);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_pve, 19);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_pvx, 20);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_tab_content, 21);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_bottom, 22);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_bg, 23);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_head, 24);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_top, 25);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_top_left, 26);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_second_top, 27);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_top_second_left, 28);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_content_0, 29);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_content_1, 30);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_framework_content_2, 31);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_mask, 32);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_content, 33);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_score, 34);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.group_energy, 35);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bind_role_layout, 36);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title_mini, 37);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_title_mini, 38);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_bind_role, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HolderComponentAchievementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root, places each view whose id is in sViewsWithIds into its slot and
        // the root into slot 0; slots for ids it does not find stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private HolderComponentAchievementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: bindRoleLayout, the second
        // argument, takes slot 36, and tabPve takes slot 19 while tabPvp takes 18, so the id map
        // and these indices must change together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[36]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[12]
            , (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView) bindings[19]
            , (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView) bindings[18]
            , (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // The root FrameLayout has no field in the base class, so it is kept here; its layout tag
        // is cleared and this binding is stored on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, leaving it at 1 and
        // scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supporting patch replaces the whole method, including the flag reset and the rebind
        // request.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29164, new java.lang.Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, so any value set on this binding does not
        // reach the views.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, after which hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
