/*
 * Holds view references for the welfare ability card layout. The static table gives each view with
 * an id a slot, mapBindings fills a 33-slot array from the inflated tree, and the private
 * constructor passes those slots to the superclass, cast to their widget types. No variables or
 * observable fields are bound here, so the dirty-flag methods only record that a rebind was
 * requested, until executeBindings clears it.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutWelfareAbilityCardBindingImpl extends LayoutWelfareAbilityCardBinding  {
    /**
     * Checked by invalidateAll through PatchProxy; when the proxy result reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is kept for the root and slots 1 to 32
     * each hold one view, which is why mapBindings is asked for 33 entries. For example, the view
     * with id tv_welfare_title lands in slot 2 and reaches the superclass as a TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_welfare_title_bg, 1);
        sViewsWithIds.put(R.id.tv_welfare_title, 2);
        sViewsWithIds.put(R.id.tv_welfare_more, 3);
        sViewsWithIds.put(R.id.view_welfare_content_bg, 4);
        sViewsWithIds.put(R.id.view_welfare_game_role_area, 5);
        sViewsWithIds.put(R.id.view_welfare_gift_area, 6);
        sViewsWithIds.put(R.id.guideline_welfare_content_start, 7);
        sViewsWithIds.put(R.id.guideline_welfare_content_end, 8);
        sViewsWithIds.put(R.id.view_welfare_content_divider, 9);
        sViewsWithIds.put(R.id.iv_welfare_game_icon, 10);
        sViewsWithIds.put(R.id.view_welfare_divider_game_info, 11);
        sViewsWithIds.put(R.id.view_welfare_role_area, 12);
        sViewsWithIds.put(R.id.iv_welfare_role_avatar, 13);
        sViewsWithIds.put(R.id.tv_welfare_role_name, 14);
        sViewsWithIds.put(R.id.tv_welfare_role_level, 15);
        sViewsWithIds.put(R.id.tv_welfare_role_info, 16);
        sViewsWithIds.put(R.id.view_welfare_role_switch, 17);
        sViewsWithIds.put(R.id.view_welfare_game_icon_placeholder, 18);
        sViewsWithIds.put(R.id.barrier_welfare_game_icon, 19);
        sViewsWithIds.put(R.id.tv_welfare_bind_role_hint, 20);
        sViewsWithIds.put(R.id.tv_welfare_bind_role_btn, 21);
        sViewsWithIds.put(R.id.view_welfare_role_red_dot, 22);
        sViewsWithIds.put(R.id.tv_welfare_role_unsupported_bind_hint, 23);
        sViewsWithIds.put(R.id.layout_welfare_gift, 24);
        sViewsWithIds.put(R.id.tv_welfare_gift_btn, 25);
        sViewsWithIds.put(R.id.iv_welfare_gift_case, 26);
        sViewsWithIds.put(R.id.tv_welfare_gift_tip, 27);
        sViewsWithIds.put(R.id.group_welfare_gift_tip, 28);
        sViewsWithIds.put(R.id.group_welfare_bind_role, 29);
        sViewsWithIds.put(R.id.group_welfare_role_info, 30);
        sViewsWithIds.put(R.id.group_welfare_get_gift, 31);
        sViewsWithIds.put(R.id.group_welfare_game_info, 32);
    }
    /**
     * Root card view, taken from slot 0 rather than from the id table.
     */
    @NonNull
    private final com.netease.gl.self.ui.view.ShadowCardConstraintLayout mboundView0;

    public LayoutWelfareAbilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to collect views; the count must be at least the highest
        // slot in sViewsWithIds plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutWelfareAbilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not by index, so slot 19 goes first
        // as the Barrier and slot 1 goes last. A slot moved in the table must also move here. The
        // leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[26]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.netease.gl.self.ui.view.WelfareArrowDividerView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (com.netease.gl.self.ui.view.ShadowCardConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result skips the flag update and the rebind request entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value keeps
                // hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flags is the whole pass;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending from the start. The constructor
     * then narrows it to one bit through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
