/*
 * Concrete binding for the with_cbg dialog layout. mapBindings collects the root LinearLayout and
 * fourteen identified views into a fifteen-slot array. The constructor hands those views to the
 * base in its parameter order and keeps the root. No variables or observable fields are declared,
 * so mDirtyFlags only tracks whether a rebind is pending.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.cbg.CbgCouponView;
import com.netease.gl.service.base.widget.cbg.WelfareEquipCardView;
import com.netease.gl.servicegamecenter.R;

public class DialogGiftRewardApplyWithCbgBindingImpl extends DialogGiftRewardApplyWithCbgBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first; invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.dialog_layout, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.iv_divider, 3);
        sViewsWithIds.put(R.id.iv_bottom, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.marquee_bg, 6);
        sViewsWithIds.put(R.id.reward_mv, 7);
        sViewsWithIds.put(R.id.recommend_layout, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.equip_card_view, 10);
        sViewsWithIds.put(R.id.equip_card_view_mask, 11);
        sViewsWithIds.put(R.id.cbg_coupon_view, 12);
        sViewsWithIds.put(R.id.iv_mask, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
    }

    public DialogGiftRewardApplyWithCbgBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 15 is the root plus the fourteen ids mapped in the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private DialogGiftRewardApplyWithCbgBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are taken out of order to match the base constructor's parameters. For example,
        // cbgCouponView is first there but sits in slot 12, and dialogLayout is second and comes
        // from slot 1. Each new view id must get both a slot above and a place in this call.
        super(dataBindingComponent, view, 0, (CbgCouponView) bindings[12], (RelativeLayout) bindings[1], (WelfareEquipCardView) bindings[10], (WelfareEquipCardView) bindings[11], (ImageView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[2], (View) bindings[6], (LinearLayout) bindings[8], (MarqueeView) bindings[7], (TextView) bindings[5], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the root's own tag is cleared, setRootTag stores this binding on the root view so
        // it can be looked up from the view.
        setRootTag(view);
        // The binding starts dirty and a rebind is requested, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No binding expressions exist, so execution only clears the flag, under the lock
            // shared with invalidateAll and hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109060, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so there is never an observed field whose change
        // would require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without keeping the value.
        return true;
    }
}
