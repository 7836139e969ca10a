/*
 * Concrete binding for the item_banner_slide_card_return layout. The constructor gathers seven
 * views with mapBindings, passes six of them to the parent class in its parameter order and keeps
 * the ConstraintLayout from slot 0 itself. It then calls invalidateAll so a rebind is requested.
 * Because no variables or observed fields exist, setVariable and onFieldChange keep nothing, and
 * executeBindings only clears the dirty flag under the instance lock.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBannerSlideCardReturnBindingImpl extends ItemBannerSlideCardReturnBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id table fills slots 1 to 6, and slot 0 holds the
        // ConstraintLayout kept in mboundView0.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blur_bg, 1);
        sViewsWithIds.put(R.id.ll_rewards, 2);
        sViewsWithIds.put(R.id.iv_reward_1, 3);
        sViewsWithIds.put(R.id.iv_reward_2, 4);
        sViewsWithIds.put(R.id.iv_reward_3, 5);
        sViewsWithIds.put(R.id.item_game_action_view, 6);
    }

    /**
     * The ConstraintLayout from slot 0 is kept locally because the parent class declares no field
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBannerSlideCardReturnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one more than the highest slot, 6, which holds
        // item_game_action_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBannerSlideCardReturnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, llRewards comes last but takes
        // slot 2, and the three reward icons take slots 3, 4 and 5.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty and requests a rebind before any caller uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy handles the call, the all-ones initial flag stays set and no rebind is
        // requested here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work for any nonzero flag, meaning until executeBindings has run.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Nothing is observed, because the local field count is 0, so this always reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for every id without keeping the value, because no variable fields exist.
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
