/*
 * Resolves the views of the subscribe layout and keeps the rebind state for them. sViewsWithIds
 * assigns each of 26 view ids a slot from 1 to 26, mapBindings walks the root's view tree and
 * fills a 27-slot array, and the private constructor casts each slot to the type the superclass
 * constructor expects. The class holds no variables and registers no observables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear mDirtyFlags,
 * always under the lock on this.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquarePreBuildGangSubscribeV2BindingImpl extends ItemSquarePreBuildGangSubscribeV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts that need a binding of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_gang, 1);
        sViewsWithIds.put(R.id.tv_joined, 2);
        sViewsWithIds.put(R.id.tv_gang_name, 3);
        sViewsWithIds.put(R.id.tv_gang_member_count, 4);
        sViewsWithIds.put(R.id.tv_gang_owner, 5);
        sViewsWithIds.put(R.id.iv_gang_owner_avatar, 6);
        sViewsWithIds.put(R.id.tv_gang_owner_name, 7);
        sViewsWithIds.put(R.id.tv_to_gang_group, 8);
        sViewsWithIds.put(R.id.tv_group_unread_pop, 9);
        sViewsWithIds.put(R.id.v_group_unread_dot, 10);
        sViewsWithIds.put(R.id.group_task, 11);
        sViewsWithIds.put(R.id.bg_task, 12);
        sViewsWithIds.put(R.id.tv_task_target, 13);
        sViewsWithIds.put(R.id.tv_task_reward, 14);
        sViewsWithIds.put(R.id.iv_task_reward, 15);
        sViewsWithIds.put(R.id.iv_task_btn, 16);
        sViewsWithIds.put(R.id.tv_rewards, 17);
        sViewsWithIds.put(R.id.layout_friend, 18);
        sViewsWithIds.put(R.id.bg_friend, 19);
        sViewsWithIds.put(R.id.rv_friend, 20);
        sViewsWithIds.put(R.id.layout_reward_images_container, 21);
        sViewsWithIds.put(R.id.layout_reward_images, 22);
        sViewsWithIds.put(R.id.barrier, 23);
        sViewsWithIds.put(R.id.group_launch, 24);
        sViewsWithIds.put(R.id.bg_launch, 25);
        sViewsWithIds.put(R.id.iv_launch, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquarePreBuildGangSubscribeV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus the 26 mapped ids; for example tv_joined maps to 2, so
        // bindings[2] becomes tvJoined.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemSquarePreBuildGangSubscribeV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: barrier comes first
        // but reads slot 23, and bgFriend reads slot 19.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a new binding starts with work
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a loaded patch handles this instance call, none of the body runs, and neither the
        // flag nor the rebind request is set.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30878, new Class[0], void.class).isSupported) {
            synchronized(this) {
                // A single bit is enough here, since the class has no variables whose changes
                // would need separate flags.
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    /**
     * Returns true from construction until executeBindings next clears the flag.
     */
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
        // Reports any id as accepted and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the only work, because no binding expressions touch the views.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
