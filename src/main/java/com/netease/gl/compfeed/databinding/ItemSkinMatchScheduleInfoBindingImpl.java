/*
 * Maps the views of an inflated item_skin_match_schedule_info layout into the fields of the
 * abstract binding and otherwise tracks only whether a rebind is pending. The public constructor
 * gathers the views into an eleven-slot array through mapBindings, keyed by sViewsWithIds. The
 * private constructor then casts those slots into the parent's fields. No variables or observed
 * fields exist, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;

public class ItemSkinMatchScheduleInfoBindingImpl extends ItemSkinMatchScheduleInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits, where non-zero means a rebind is pending; after construction it is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_selected_match, 1);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.ll_title, 2);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.tv_state, 3);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.lottie_living, 4);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.tv_name, 5);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.ll_info, 6);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.tv_fight_type, 7);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.v_divider, 8);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.tv_date, 9);
        ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds.put(R.id.tv_action, 10);
    }

    public ItemSkinMatchScheduleInfoBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Eleven is the array size, the root plus ten mapped views; sIncludes is null because no
        // included layouts are bound.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, ItemSkinMatchScheduleInfoBindingImpl.sIncludes, ItemSkinMatchScheduleInfoBindingImpl.sViewsWithIds));
    }

    private ItemSkinMatchScheduleInfoBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order differs from parameter order: slot 6 (ll_info) becomes llInfo, the second
        // view parameter, and slot 2 (ll_title) becomes llTitle, the third; the 0 means no
        // observed fields.
        super(dataBindingComponent, view, 0, (ImageView)array[1], (LinearLayout)array[6], (LinearLayout)array[2], (LottieAnimationView)array[4], (MatchLivingActionView)array[10], (TextView)array[9], (TextView)array[7], (TextView)array[5], (TextView)array[3], (TextView)array[8]);
        // All bits are set until invalidateAll runs; if a patch takes over invalidateAll, this
        // value keeps hasPendingBindings returning true.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        // Clears the root's tag once its views are mapped; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        // Sets the single dirty bit and schedules the first bind pass.
        this.invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            // No expressions push values to views, so a bind pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, ItemSkinMatchScheduleInfoBindingImpl.changeQuickRedirect, false, 30753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports any variable id as accepted and stores nothing.
        return true;
    }
}
