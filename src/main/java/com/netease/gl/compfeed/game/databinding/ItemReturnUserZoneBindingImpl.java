/*
 * Binds the return-user-zone layout. mapBindings gathers the root and sixteen id'd views into a
 * 17-slot array; the constructor passes slots 1 to 16 to the parent's view fields in its parameter
 * order and keeps slot 0 as the root ConstraintLayout. There are no variables or observed fields,
 * so the only state is mDirtyFlags. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.CircleImageView;

public class ItemReturnUserZoneBindingImpl extends ItemReturnUserZoneBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the order the ids are put here, not the order of the parent's
        // fields; slot 16, the game-action view, is the first one passed to the parent.
        sViewsWithIds.put(R.id.ll_return_gift_tag, 1);
        sViewsWithIds.put(R.id.iv_game_icon_left, 2);
        sViewsWithIds.put(R.id.tv_return_gift, 3);
        sViewsWithIds.put(R.id.ll_more_games, 4);
        sViewsWithIds.put(R.id.ll_game_icons, 5);
        sViewsWithIds.put(R.id.iv_more_game_1, 6);
        sViewsWithIds.put(R.id.iv_more_game_2, 7);
        sViewsWithIds.put(R.id.iv_more_game_3, 8);
        sViewsWithIds.put(R.id.tv_more_games, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
        sViewsWithIds.put(R.id.ll_rewards, 12);
        sViewsWithIds.put(R.id.iv_reward_icon_1, 13);
        sViewsWithIds.put(R.id.iv_reward_icon_2, 14);
        sViewsWithIds.put(R.id.iv_reward_icon_3, 15);
        sViewsWithIds.put(R.id.item_game_action_view, 16);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    public ItemReturnUserZoneBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 is slot 0 for the root plus the sixteen ids numbered 1 to 16 above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ItemReturnUserZoneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the parent expects at that position, for example slot 10
        // to ImageView for ivArrow and slot 6 to CircleImageView for ivMoreGame1. A slot holding a
        // different view type fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (ItemGameActionView) bindings[16], (ImageView) bindings[10], (ImageView) bindings[2], (CircleImageView) bindings[6], (CircleImageView) bindings[7], (CircleImageView) bindings[8], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (LinearLayout) bindings[11], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[3]);
        // Nonzero before invalidateAll runs, so work stays pending even if PatchProxy skips that
        // call.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Cleared once mapping has read it; setRootTag then records this binding on the root view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so a pass only marks the binding clean.
            this.mDirtyFlags = 0L;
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
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
