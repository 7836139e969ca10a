/*
 * Concrete binding for the item_banner_slide_card layout. Its constructor finds six views through
 * mapBindings, hands five to the parent class and keeps the ConstraintLayout from slot 0 itself,
 * then marks the binding dirty. The class declares no variables and no observed fields, so
 * setVariable and onFieldChange store nothing, and executeBindings only clears the dirty flag
 * under the instance lock.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBannerSlideCardBindingImpl extends ItemBannerSlideCardBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id table covers slots 1 to 5, and slot 0 is left for
        // the ConstraintLayout kept in mboundView0.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blur_bg, 1);
        sViewsWithIds.put(R.id.iv_game, 2);
        sViewsWithIds.put(R.id.tv_game_name, 3);
        sViewsWithIds.put(R.id.tv_game_desc, 4);
        sViewsWithIds.put(R.id.item_game_action_view, 5);
    }

    /**
     * The top ConstraintLayout from slot 0 is held here because the parent class has no field for
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBannerSlideCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the highest slot index (5, for item_game_action_view) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBannerSlideCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // tvGameDesc receives slot 4 and tvGameName receives slot 3, matching tv_game_desc and
        // tv_game_name in the id table.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the dirty flag to 1 and requests a rebind, so a first executeBindings is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result leaves mDirtyFlags at its initial all-ones value, which
        // hasPendingBindings still reports as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * With a local field count of 0 nothing is observed, so every change report is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value while storing nothing, because the class has no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
