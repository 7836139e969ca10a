/*
 * Resolves the 24 views of the gang-subscribe item into the parent binding's fields. A static
 * table gives each view id a slot in the array that mapBindings fills from the inflated root. The
 * constructor casts each slot into the parent constructor's parameter order. No variables or
 * observable fields are bound, so invalidateAll only sets a dirty bit and asks for a rebind, and
 * executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquarePreBuildGangSubscribeBindingImpl extends ItemSquarePreBuildGangSubscribeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Slot 0 is the root layout, so ids fill slots 1 to 24 and mapBindings gets 25. Adding a
        // view needs both a new entry here and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_gang, 1);
        sViewsWithIds.put(R.id.tv_joined, 2);
        sViewsWithIds.put(R.id.tv_gang_avatar, 3);
        sViewsWithIds.put(R.id.tv_gang_name, 4);
        sViewsWithIds.put(R.id.tv_gang_member_count, 5);
        sViewsWithIds.put(R.id.tv_gang_owner, 6);
        sViewsWithIds.put(R.id.iv_gang_owner_avatar, 7);
        sViewsWithIds.put(R.id.tv_gang_owner_name, 8);
        sViewsWithIds.put(R.id.tv_to_gang_group, 9);
        sViewsWithIds.put(R.id.tv_group_unread_pop, 10);
        sViewsWithIds.put(R.id.v_group_unread_dot, 11);
        sViewsWithIds.put(R.id.group_task, 12);
        sViewsWithIds.put(R.id.bg_task, 13);
        sViewsWithIds.put(R.id.tv_task_target, 14);
        sViewsWithIds.put(R.id.tv_task_reward, 15);
        sViewsWithIds.put(R.id.iv_task_reward, 16);
        sViewsWithIds.put(R.id.iv_task_btn, 17);
        sViewsWithIds.put(R.id.tv_rewards, 18);
        sViewsWithIds.put(R.id.layout_reward_images_container, 19);
        sViewsWithIds.put(R.id.layout_reward_images, 20);
        sViewsWithIds.put(R.id.group_launch, 21);
        sViewsWithIds.put(R.id.bg_launch, 22);
        sViewsWithIds.put(R.id.v_bottom_divider, 23);
        sViewsWithIds.put(R.id.iv_launch, 24);
    }

    public ItemSquarePreBuildGangSubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemSquarePreBuildGangSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's alphabetical parameter order, not slot order. For example,
        // bgGang (slot 1) is first, bgLaunch (slot 22) is second, and tvJoined (slot 2) lands as
        // the eighteenth argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find the root, and setRootTag then
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a replacement registered through changeQuickRedirect reports the call as supported,
        // the method returns without marking anything dirty.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30874, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // Bit 1 is the only dirty bit. It keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
