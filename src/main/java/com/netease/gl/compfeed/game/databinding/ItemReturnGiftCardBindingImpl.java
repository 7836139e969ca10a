/*
 * Binds the return-gift card layout, which has no variables or observed fields. The constructor
 * lets ViewDataBinding.mapBindings gather the root and twelve id'd views into a 13-slot array. It
 * passes slots 1 to 12 to the parent's view fields and keeps slot 0 as the root layout. The only
 * state is mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemReturnGiftCardBindingImpl extends ItemReturnGiftCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
	@Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_border, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.ll_game_tag, 3);
        sViewsWithIds.put(R.id.iv_game_icon, 4);
        sViewsWithIds.put(R.id.tv_game_tag, 5);
        sViewsWithIds.put(R.id.v_gradient, 6);
        sViewsWithIds.put(R.id.tv_gift_title, 7);
        sViewsWithIds.put(R.id.ll_gift_icons, 8);
        sViewsWithIds.put(R.id.iv_gift_icon_1, 9);
        sViewsWithIds.put(R.id.iv_gift_icon_2, 10);
        sViewsWithIds.put(R.id.iv_gift_icon_3, 11);
        sViewsWithIds.put(R.id.item_game_action_view, 12);
    }

    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipFrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemReturnGiftCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus the twelve ids that sViewsWithIds maps
        // to indexes 1 to 12.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemReturnGiftCardBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, @Nullable Object[] bindings) {
        super(component,  root, 0
                , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[12]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[6]
            );
        this.rootLayout = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports this call as supported, the flag and rebind steps are skipped
        // entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Set before requestRebind so the scheduled executeBindings pass and
                // hasPendingBindings both see pending work.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there are no view values to push, so a pass only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
