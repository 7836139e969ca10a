/*
 * Maps the views of an inflated item_sleep_task_reward layout into the abstract binding's fields.
 * mapBindings fills an eight-slot array using the ids in sViewsWithIds, and the private
 * constructor casts each slot to its field. The binding has no variables, so the dirty flag only
 * records whether a bind pass is still due.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemSleepTaskRewardBindingImpl extends ItemSleepTaskRewardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero while a rebind is pending; accessed under synchronized(this) outside the
     * constructor.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.v_bar_left, 1);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.v_circle, 2);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.v_bar_right, 3);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.iv_icon, 4);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.iv_bubble, 5);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.tv_title, 6);
        ItemSleepTaskRewardBindingImpl.sViewsWithIds.put(R.id.tv_tips, 7);
    }

    public ItemSleepTaskRewardBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Eight slots: the root plus seven mapped views; no included layouts, so sIncludes is
        // null.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, ItemSleepTaskRewardBindingImpl.sIncludes, ItemSleepTaskRewardBindingImpl.sViewsWithIds));
    }

    private ItemSleepTaskRewardBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are reordered to fit the parameters: slot 5 (iv_bubble) becomes ivBubble, slot 4
        // (iv_icon) becomes ivIcon, and slot 1 (v_bar_left) becomes vBarLeft, the fifth view
        // parameter.
        super(dataBindingComponent, view, 0, (ImageView)array[5], (RoundedImageView)array[4], (TextView)array[7], (TextView)array[6], (View)array[1], (View)array[3], (View)array[2]);
        // Every bit is set until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        // Drops the root's tag after mapping, then registers this binding on the root view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        // Marks the binding dirty and requests the first bind pass.
        this.invalidateAll();
    }

    public void executeBindings() {
        // With nothing to bind, a pass only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, ItemSleepTaskRewardBindingImpl.changeQuickRedirect, false, 30757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports any variable id as accepted without keeping it.
        return true;
    }
}
