/*
 * Concrete binding for the cooperative game details layout. It finds 21 id-tagged views plus the
 * root and hands them to the base class. The static sViewsWithIds table gives each view id a slot
 * in the array that mapBindings fills, and the private constructor reads those slots. The binding
 * has no variables or expressions, so its only state is a dirty flag: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it, each under the
 * instance lock.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameDetailsTitleView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.ExpandableTextExView;
import com.netease.gl.service.base.widget.feed.FollowCooperativeGameView;

public class ItemCooperativeGameDetailsContentLayoutBindingImpl extends ItemCooperativeGameDetailsContentLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1. Each number is the bindings index the private
        // constructor reads; for example, iv_mask maps to 2 and so becomes ivMask through
        // bindings[2].
        sViewsWithIds.put(R.id.layout_head_game, 1);
        sViewsWithIds.put(R.id.iv_mask, 2);
        sViewsWithIds.put(R.id.iv_game_icon, 3);
        sViewsWithIds.put(R.id.tv_game_name, 4);
        sViewsWithIds.put(R.id.tv_game_desc, 5);
        sViewsWithIds.put(R.id.game_details_action_follow, 6);
        sViewsWithIds.put(R.id.item_game_action_view, 7);
        sViewsWithIds.put(R.id.layout_content, 8);
        sViewsWithIds.put(R.id.game_details_media_title, 9);
        sViewsWithIds.put(R.id.game_details_media_rv, 10);
        sViewsWithIds.put(R.id.game_details_desc_title, 11);
        sViewsWithIds.put(R.id.game_details_desc_content, 12);
        sViewsWithIds.put(R.id.game_details_gift_title, 13);
        sViewsWithIds.put(R.id.game_details_gift_layout, 14);
        sViewsWithIds.put(R.id.game_details_gift_img, 15);
        sViewsWithIds.put(R.id.game_details_circle_title, 16);
        sViewsWithIds.put(R.id.game_details_circle_layout, 17);
        sViewsWithIds.put(R.id.game_details_circle_img, 18);
        sViewsWithIds.put(R.id.game_details_circle_text, 19);
        sViewsWithIds.put(R.id.game_details_circle_entrance, 20);
        sViewsWithIds.put(R.id.view_bottom_mask, 21);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ItemCooperativeGameDetailsContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: 21 mapped ids plus the root at index 0. It must grow with every
        // id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ItemCooperativeGameDetailsContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each cast must match the view type at that slot in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (FollowCooperativeGameView) bindings[6], (TextView) bindings[20], (ImageView) bindings[18], (ConstraintLayout) bindings[17], (TextView) bindings[19], (GameDetailsTitleView) bindings[16], (ExpandableTextExView) bindings[12], (GameDetailsTitleView) bindings[11], (ImageView) bindings[15], (ConstraintLayout) bindings[14], (GameDetailsTitleView) bindings[13], (RecyclerView) bindings[10], (GameDetailsTitleView) bindings[9], (ItemGameActionView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[21]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the data binding layout put on the root, so that setRootTag can store
        // this binding there for later lookup from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Only one bit is used, because there is no variable to track separately.
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or from any invalidateAll until executeBindings resets the
            // flag to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held here: every id is reported as accepted and the value is not stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply to the views; clearing the flag is the whole work and ends
            // the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
